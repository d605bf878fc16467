/*
 * An end-of-stage screen: it puts the stage number from its launching intent (0 when the extra is
 * absent) into the reward text, and its one button goes to the game route and closes this screen.
 */
package com.zm.gameproverb.ui.reward

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zm.common.router.KueRouter
import com.zm.gameproverb.R

/** Shows the passed stage (extra "stage"); its button opens the game for the next stage. */
class RewardActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward)
        findViewById<TextView>(R.id.tv_reward_stage)!!.text =
            getString(R.string.reward_stage_passed, intent.getIntExtra("stage", 0))
        findViewById<Button>(R.id.btn_reward_next)!!.setOnClickListener {
            // The route gets an empty map, so no stage or other data is passed on from here.
            KueRouter.goActivity("/module_game/main", emptyMap())
            // Finishing after routing takes this screen off the back stack, so going back from the
            // game does not return here.
            finish()
        }
    }
}
