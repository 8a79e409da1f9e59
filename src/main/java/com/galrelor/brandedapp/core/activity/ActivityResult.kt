/*
 * Holds an activity's outcome: whether it returned OK, plus any returned Intent data.
 */
package com.galrelor.brandedapp.core.activity

import android.content.Intent

class ActivityResult(
    val resultOk: Boolean,
    val data: Intent?
)
