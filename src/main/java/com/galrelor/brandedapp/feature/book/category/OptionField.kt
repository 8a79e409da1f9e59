/*
 * Fields a pricing-option search can sort by, each paired with a Boolean.
 */
package com.galrelor.brandedapp.feature.book.category

enum class OptionField {
    ID, CATEGORY_NAME, NAME
}
