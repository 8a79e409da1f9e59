/*
 * Declares no members and only ties a parameter type to a result type.
 */
package com.galrelor.brandedapp.core.model.interactor

interface Interaction<in Param : Any, out Result>
