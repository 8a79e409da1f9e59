/*
 * Maps the two-letter postal codes of US states, districts, territories and Canadian provinces to
 * full names through one fixed table. fullName normalises the code before the lookup and falls
 * back to the caller's own string. For example, " on " becomes "ON" and returns "Ontario". " zz "
 * is returned with its blanks intact, because the fallback is the untrimmed input.
 */
package com.galrelor.brandedapp.feature.location.data

/**
 * Full names of the US states, districts and territories and the Canadian provinces by their
 * postal code; a code not listed here is returned unchanged.
 */
object StateNames {

    /**
     * The keys are upper-case, which is why fullName upper-cases its input. Any code added here
     * must be upper-case too, or it can never match.
     */
    private val names = mapOf(
        "AL" to "Alabama", "AK" to "Alaska", "AZ" to "Arizona", "AR" to "Arkansas",
        "CA" to "California", "CO" to "Colorado", "CT" to "Connecticut", "DE" to "Delaware",
        "DC" to "District of Columbia", "FL" to "Florida", "GA" to "Georgia", "HI" to "Hawaii",
        "ID" to "Idaho", "IL" to "Illinois", "IN" to "Indiana", "IA" to "Iowa", "KS" to "Kansas",
        "KY" to "Kentucky", "LA" to "Louisiana", "ME" to "Maine", "MD" to "Maryland",
        "MA" to "Massachusetts", "MI" to "Michigan", "MN" to "Minnesota", "MS" to "Mississippi",
        "MO" to "Missouri", "MT" to "Montana", "NE" to "Nebraska", "NV" to "Nevada",
        "NH" to "New Hampshire", "NJ" to "New Jersey", "NM" to "New Mexico", "NY" to "New York",
        "NC" to "North Carolina", "ND" to "North Dakota", "OH" to "Ohio", "OK" to "Oklahoma",
        "OR" to "Oregon", "PA" to "Pennsylvania", "RI" to "Rhode Island", "SC" to "South Carolina",
        "SD" to "South Dakota", "TN" to "Tennessee", "TX" to "Texas", "UT" to "Utah",
        "VT" to "Vermont", "VA" to "Virginia", "WA" to "Washington", "WV" to "West Virginia",
        "WI" to "Wisconsin", "WY" to "Wyoming", "AS" to "American Samoa", "GU" to "Guam",
        "MP" to "Northern Mariana Islands", "PR" to "Puerto Rico", "VI" to "U.S. Virgin Islands",
        "AB" to "Alberta", "BC" to "British Columbia", "MB" to "Manitoba", "NB" to "New Brunswick",
        "NL" to "Newfoundland and Labrador", "NS" to "Nova Scotia", "NT" to "Northwest Territories",
        "NU" to "Nunavut", "ON" to "Ontario", "PE" to "Prince Edward Island", "QC" to "Quebec",
        "SK" to "Saskatchewan", "YT" to "Yukon"
    )

    /**
     * Matches the code case-insensitively, ignoring surrounding blanks.
     */
    fun fullName(code: String): String = names[code.trim().toUpperCase()] ?: code
}
