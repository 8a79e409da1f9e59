/*
 * Holds a username and password together; as a plain class, two instances are equal only when they
 * are the same object.
 */
package com.galrelor.brandedapp.feature.login.credentials

class LoginCredentials(val username: String, val password: String)
