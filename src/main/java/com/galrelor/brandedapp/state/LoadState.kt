/*
 * Tells whether loaded content came back empty or with data.
 */
package com.galrelor.brandedapp.state

enum class LoadState {
    EMPTY, WITH_DATA
}
