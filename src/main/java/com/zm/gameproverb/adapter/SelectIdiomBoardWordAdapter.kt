package com.zm.gameproverb.adapter

import android.graphics.Point
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zm.gameproverb.R
import com.zm.gameproverb.data.CharacterTips
import com.zm.gameproverb.data.IdiomViewPosition
import com.zm.gameproverb.data.Proverb
import com.zm.gameproverb.data.ProverbCharacter
import com.zm.gameproverb.data.ProverbCharacterWrapper
import com.zm.gameproverb.data.Type
import core.wordgame.base.callback.BoardActionListener

/**
 * The proverb board. Item = cell position x * column + y of wrappers[x][y]; a null wrapper is no
 * cell. Reports to the view through BoardActionListener (type is always 0): 3 a word came off (v =
 * its Type), 4 all right, 5 a proverb right (v = its index), 6 a character tip (v = CharacterTips),
 * 7 last views, 8 restore, 9 a message, 11 / 12 right / wrong cells (v = IdiomViewPosition).
 */
class SelectIdiomBoardWordAdapter(
    indexList: MutableList<Int>,
    private val wrappers: Array<Array<ProverbCharacterWrapper?>?>,
    row: Int,
    private val column: Int
) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_board_word, indexList) {
    private var proverbList: List<Proverb> = emptyList()
    private var boardActionListener: BoardActionListener<Int?>? = null
    private var selected = -1 // the selected (empty) cell, -1 none
    private val cellTypes = HashMap<Int, Type>() // the free word standing in each cell
    private val rightProverbs = HashSet<Int>() // proverbs judged right
    private val wrongCells = HashSet<Int>() // cells of the last wrong proverb, until the next move

    fun setFirstSelect(point: Point, proverbIndex: Int) {
        selected = if (point.x < 0 || point.y < 0) -1 else point.x * column + point.y
    }

    fun setProverbList(proverbList: List<Proverb>) {
        this.proverbList = proverbList
    }

    fun setOnBoardActionListener(listener: BoardActionListener<Int?>?) {
        boardActionListener = listener
    }

    fun getCharacterWrappers(): Array<Array<ProverbCharacterWrapper?>?> = wrappers

    /** Puts the word in the selected cell, judges the proverbs it completes, selects the next empty cell. */
    fun fillWord(freeIndex: Int, type: Type) {
        if (cellTypes.containsValue(type)) return // already on the board
        if (selected < 0) {
            report(3, type)
            report(9, "请先选择一个空格")
            return
        }
        val position = selected
        cellTypes.put(position, type)?.let { report(3, it) }
        setCell(position, type.title, true)
        wrongCells.clear()
        judge(position)
        selected = nextEmpty(position)
        refresh()
    }

    /** Every placed word comes off; nothing stays right. */
    fun resetFilled() {
        rightProverbs.clear()
        wrongCells.clear()
        data.forEach { takeOff(it) }
        selected = nextEmpty(-1)
        refresh()
    }

    fun isAllFilled(): Boolean = data.all { position ->
        charAt(position)?.let { it.isShow || it.isFilled } ?: true
    }

    /** Empties the cell; its Type record stays until findType takes it. */
    fun clearCell(x: Int, y: Int) {
        val position = x * column + y
        setCell(position, "", false)
        rightProverbs.removeAll { position in cellsOf(it) }
    }

    /** Takes the record of the free word that stood in the character's cell. */
    fun findType(character: ProverbCharacter): Type? =
        cellTypes.remove(character.relativeX * column + character.relativeY)

    fun refresh() {
        notifyDataSetChanged()
    }

    /** Asks the view (where 6) to place the selected cell's right character; a misplaced copy comes off first. */
    fun showSelectedTip() {
        if (selected < 0) {
            report(9, "请先选择一个空格")
            return
        }
        val title = charAt(selected)?.title
        data.firstOrNull { position ->
            val character = charAt(position)
            character != null && character.isFilled && !character.isShow && !isRightCell(position)
                && character.shortTitle == title && character.title != title
        }?.let { takeOff(it) }
        report(6, CharacterTips().apply { this.title = title })
        refresh()
    }

    override fun convert(holder: BaseViewHolder, item: Int) {
        val character = charAt(item)
        holder.itemView.visibility = if (character == null) View.INVISIBLE else View.VISIBLE
        if (character == null) return
        val colorRes = when {
            character.isShow -> R.color.board_cell_given
            isRightCell(item) -> R.color.color_right
            item == selected -> R.color.color_selected
            item in wrongCells -> R.color.color_wrong
            character.isFilled -> R.color.board_cell_filled
            else -> R.color.board_cell_empty
        }
        val dark = colorRes == R.color.board_cell_filled || colorRes == R.color.board_cell_empty
        holder.getView<View>(R.id.fl_game_proverb)
            .setBackgroundColor(ContextCompat.getColor(context, colorRes))
        holder.setText(R.id.tv_board_word, if (character.isShow) character.title else character.shortTitle)
        holder.setTextColorRes(R.id.tv_board_word, if (dark) R.color.color_333333 else R.color.color_white)
        holder.itemView.setOnClickListener { onCellClick(item) }
    }

    /** A filled cell gives its word back; the cell (empty now) is selected. */
    private fun onCellClick(position: Int) {
        val character = charAt(position) ?: return
        if (character.isShow || isRightCell(position)) return
        wrongCells.clear()
        takeOff(position)
        selected = position
        refresh()
    }

    /** Right proverbs first, then wrong ones give their wrong words back (a right word, a tip's too, stays). */
    private fun judge(position: Int) {
        val done = proverbList.indices.filter { index ->
            val cells = cellsOf(index)
            index !in rightProverbs && position in cells
                && cells.all { cell -> charAt(cell)?.let { it.isShow || it.isFilled } == true }
        }
        val (right, wrong) = done.partition { index ->
            proverbList[index].proverbCharacterList.all {
                val cell = charAt(it.relativeX * column + it.relativeY)
                cell != null && (cell.isShow || cell.shortTitle == it.title)
            }
        }
        for (index in right) {
            rightProverbs.add(index)
            report(5, index)
            report(11, IdiomViewPosition().apply { eachViewPosition = listOf(cellsOf(index)) })
        }
        for (index in wrong) {
            val cells = cellsOf(index)
            report(12, IdiomViewPosition().apply { eachViewPosition = listOf(cells) })
            wrongCells.addAll(cells)
            cells.filter { cell -> charAt(cell)?.let { it.shortTitle != it.title } == true }.forEach { takeOff(it) }
            report(8, null)
        }
        if (right.isNotEmpty() && rightProverbs.size == proverbList.size) {
            report(7, IdiomViewPosition().apply { lastViewPosition = cellsOf(right.last()) })
            report(4, null)
        }
    }

    /** Empties a filled cell and reports its word (where 3). */
    private fun takeOff(position: Int) {
        val character = charAt(position) ?: return
        if (character.isShow || !character.isFilled) return
        setCell(position, "", false)
        cellTypes.remove(position)?.let { report(3, it) }
    }

    /** Every proverb's character at this cell (crossing proverbs have one each) gets the same state. */
    private fun setCell(position: Int, title: String?, filled: Boolean) {
        val x = position / column
        val y = position % column
        for (proverb in proverbList) {
            for (character in proverb.proverbCharacterList) {
                if (character.relativeX != x || character.relativeY != y) continue
                character.shortTitle = title
                character.isFilled = filled
            }
        }
    }

    /** The first empty cell after `from`, wrapping round; -1 if none. */
    private fun nextEmpty(from: Int): Int {
        val size = data.size
        for (i in 1..size) {
            val position = (from + i + size) % size
            val character = charAt(position) ?: continue
            if (!character.isShow && !character.isFilled) return position
        }
        return -1
    }

    private fun charAt(position: Int): ProverbCharacter? =
        wrappers.getOrNull(position / column)?.getOrNull(position % column)?.proverbCharacter

    private fun cellsOf(index: Int): List<Int> =
        proverbList[index].proverbCharacterList.map { it.relativeX * column + it.relativeY }

    private fun isRightCell(position: Int): Boolean = rightProverbs.any { position in cellsOf(it) }

    private fun report(where: Int, v: Any?) {
        boardActionListener?.onAction(0, where, v)
    }
}
