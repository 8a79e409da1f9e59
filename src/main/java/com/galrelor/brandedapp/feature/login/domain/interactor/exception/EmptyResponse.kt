/*
 * A BaseRemoteException subtype with no fields, carrying nothing beyond its type.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor.exception

import com.galrelor.brandedapp.core.data.remote.exception.BaseRemoteException

class EmptyResponse : BaseRemoteException()
