package com.galrelor.brandedapp.feature.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity

/**
 * Hosts the social media navigation graph, whose start destination is [SocialMediaFragment].
 */
class SocialMediaActivity : ThemedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_media)
    }

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, SocialMediaActivity::class.java)
    }
}
