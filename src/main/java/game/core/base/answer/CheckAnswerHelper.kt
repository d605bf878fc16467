package game.core.base.answer

import com.zm.gameproverb.data.Question

object CheckAnswerHelper {
    /**
     * The answer the player gave: a board's proverbs as they stand, joined by ","; for a choice
     * question the right option numbers, since it is reported only once its selection equals them.
     */
    fun answerFor(question: Question): String =
        if (question.questionType == 1) {
            question.proverbList.joinToString(",") { proverb ->
                proverb.proverbCharacterList.joinToString("") {
                    if (it.isShow) it.title else it.shortTitle.orEmpty()
                }
            }
        } else {
            question.answerIndex.joinToString(",")
        }

    /** The server's answer type: "proverb" for a board, "option" for option numbers. */
    fun getType(questionType: Int): String = if (questionType == 1) "proverb" else "option"
}
