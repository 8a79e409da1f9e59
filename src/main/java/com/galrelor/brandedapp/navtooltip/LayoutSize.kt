/*
 * Names two layout size options: wrap content and match parent.
 */
package com.galrelor.brandedapp.navtooltip

enum class LayoutSize {
    WRAP_CONTENT,
    MATCH_PARENT
}
