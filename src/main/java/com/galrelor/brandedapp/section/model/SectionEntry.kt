package com.galrelor.brandedapp.section.model

interface SectionEntry: PricingOption
