package com.galrelor.brandedapp.core.data.remote.mapper

import com.galrelor.brandedapp.core.data.remote.Gender
import com.galrelor.brandedapp.core.model.Gender2
import com.galrelor.brandedapp.core.model.fromCode

/**
 * Maps the API gender to the domain one by its code; a missing or unknown code gives OTHER.
 */
fun Gender.toDomain(): Gender2 = fromCode(id?.toLong() ?: Gender2.OTHER.code)
