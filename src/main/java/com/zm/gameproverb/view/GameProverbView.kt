/*
 * Runs a proverb fill-in puzzle: it inflates a tip bar, a grid board and a pool of free
 * characters, then drives them from a Question. showQuestion places the question's characters into
 * a row-by-column grid of wrappers, picks a starting cell, and hands the grid to setupAdapters,
 * which builds both adapters. Clicks in the free pool and character tips call fillWord on the
 * board adapter. The board adapter reports back through a BoardActionListener with a numeric
 * `where` code, which this view routes to sounds, animations, a toast or the GameAnswerListener2.
 * Delayed work goes through one lazily created main-looper Handler, so clearCallbacks can cancel
 * it.
 */
package com.zm.gameproverb.view

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zm.common.util.StringUtils
import com.zm.common.util.ToastUtils
import com.zm.common.util.Utils
import com.zm.gameproverb.R
import com.zm.gameproverb.adapter.SelectIdiomBoardWordAdapter
import com.zm.gameproverb.adapter.SelectIdiomFreeWordAdapter
import com.zm.gameproverb.data.CharacterTips
import com.zm.gameproverb.data.IdiomViewPosition
import com.zm.gameproverb.data.Proverb
import com.zm.gameproverb.data.ProverbCharacter
import com.zm.gameproverb.data.ProverbCharacterWrapper
import com.zm.gameproverb.data.Question
import com.zm.gameproverb.data.Type
import com.zm.gameproverb.utils.AudioPlayManager
import core.wordgame.base.callback.BoardActionListener
import core.wordgame.base.feedback.FeedbackEffects
import core.wordgame.base.game.GameAnswerListener2
import core.wordgame.base.game.GameTipsViewListener
import core.wordgame.base.game.GameView
import core.wordgame.base.game.GameTipsProvider
import analytics.DataTracker

/**
 * 游戏成语的布局
 */
class GameProverbView : LinearLayout, GameView<GameAnswerListener2>, GameTipsProvider {
  /**
   * Null until initViews finds R.id.gtv_proverb; setupTipsListener and the tip methods do nothing
   * while it is null, except getGameTipsView.
   */
  private var tipView: GameTipView? = null//提示视图
  /**
   * Its children are read by adapter position in animateEachPosition and animateLastPosition, so
   * those positions are used as child indexes of the laid-out grid.
   */
  private var boardRecycler: RecyclerView? = null//已选取成语板块 视图 根据题目的 row 与 column来动态改变
  private var boardBackground: View? = null//成语板块的背景
  private var freeWordRecycler: RecyclerView? = null//自由成语板块 视图
  private var gameAnswerListener: GameAnswerListener2? = null //答案监听
  private var freeWordAdapter: SelectIdiomFreeWordAdapter? = null//自由成语板块的适配器
  private var boardWordAdapter: SelectIdiomBoardWordAdapter? = null//已选取成语适配器
  /**
   * Set by showQuestion and passed back to the listener with answers, lucky-bag clicks and tip
   * requests.
   */
  private var currentPosition: Int = 0 //当前下标
  private var question: Question? = null //当前提问
  private var handler: Handler? = null//异步动画
  /**
   * Reset to 0 for each proverb group in animateEachPosition and raised 50 ms per cell only for
   * right-answer animations.
   */
  private var delayOffset: Int = 0//动画延迟的偏差值
  /**
   * Created on the first findViewCached call; a cached null is looked up again on the next call.
   */
  private var viewCache: HashMap<Int, View?>? = null//控件缓存

  /**
   * Set by showQuestion to the title of the chosen first cell; showQuestion never clears it, so
   * when no cell qualifies it keeps its earlier value.
   */
  var selectRightWordText: String = ""

  /**
   * Every constructor inflates first because setupTipsListener needs tipView, which initViews
   * assigns.
   */
  constructor(context: Context?) : super(context) {
    initViews()
    setupTipsListener()
    selectRightWordText = ""
  }

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    initViews()
    setupTipsListener()
    selectRightWordText = ""
  }

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context,
      attrs,
      defStyleAttr
  ) {
    initViews()
    setupTipsListener()
    selectRightWordText = ""
  }

  @RequiresApi(api = 21)
  constructor(
      context: Context?,
      attrs: AttributeSet?,
      defStyleAttr: Int,
      defStyleRes: Int
  ) : super(context, attrs, defStyleAttr, defStyleRes) {
    initViews()
    setupTipsListener()
    selectRightWordText = ""
  }

  /**
   * 生成题目的适配器
   * @param question 提问
   * @param proverbCharacterWrappers 组合的proverbCharacter二维数组
   * @param firstSelectXY 第一个待填汉字的坐标
   * @param firstSelectPosition 该汉字所在成语的下标
   */
  private fun setupAdapters(
    question: Question,
    proverbCharacterWrappers: Array<Array<ProverbCharacterWrapper?>?>,
    firstSelectXY: Point,
    firstSelectPosition:Int
  ) {
    // If Utils.isEmpty reports the point as empty, the first selection falls back to cell (0,0).
    var firstSelectXY = firstSelectXY
    if (Utils.isEmpty(firstSelectXY)) {
      firstSelectXY = Point(0, 0)
    }
    // Returning here keeps whatever adapters a previous question attached.
    if (Utils.isEmpty(question) || Utils.isEmpty(proverbCharacterWrappers)) return
    val row: Int = question.relativeRow
    val column: Int = question.relativeColumn
    val disturbWordList: List<Type> = question.proverbDisturbWordList
    if (!Utils.isEmpty(freeWordRecycler)) {
      freeWordAdapter = SelectIdiomFreeWordAdapter(disturbWordList)
      freeWordAdapter!!.setOnItemClickListener(object : OnItemClickListener {
        override fun onItemClick(
          adapter: BaseQuickAdapter<*, *>,
          view: View,
          position: Int
        ) {
          selectFreeWord(adapter, position)
        }
      })

      // At most six columns: 8 disturb words give 6 columns over two rows, 4 words give one row of
      // 4.
      val spanCount = minOf(disturbWordList.size, 6)
      freeWordRecycler!!.setLayoutManager(GridLayoutManager(
          context,
          spanCount)
      )
      freeWordRecycler!!.setAdapter(freeWordAdapter)
    }
    if (!Utils.isEmpty(boardRecycler)) {
      // One index per board cell, e.g. 3 rows by 4 columns gives 0..11; with `column` as span
      // count, index i sits in row i / column.
      val selectIdiomIndexList: MutableList<Int> = ArrayList()
      val totalCount = row * column
      for (i in 0 until totalCount) {
        selectIdiomIndexList.add(i)
      }
      boardWordAdapter = SelectIdiomBoardWordAdapter(
          selectIdiomIndexList,
          proverbCharacterWrappers,
        row,
        column
      )
      // Receives the values chosen in showQuestion, which are (-1,-1) and -1 when every cell was
      // shown or filled.
      boardWordAdapter!!.setFirstSelect(firstSelectXY,firstSelectPosition)
      boardWordAdapter!!.setProverbList(question.proverbList)
      boardWordAdapter!!.setOnBoardActionListener(object : BoardActionListener<Int?> {
        override fun onAction(
          type: Int,
          where: Int?,
          v: Any?
        ) {
          // Code 3: a character left the board; it is found in the free list by equality and
          // unmarked so the pool shows it again.
          if (where == 3) {
            if (Utils.isEmpty(freeWordAdapter) || Utils.isEmpty(v)) return
            val removeItem = v as Type
            val removeIndex = freeWordAdapter!!.data.indexOf(removeItem)
            removeItem.isSelected = false
            freeWordAdapter?.notifyItemChanged(removeIndex)
          } else if (where == 4) {
            //答案全对
            if (!Utils.isEmpty(gameAnswerListener)) {
              // Tip buttons are disabled before the answer is reported so no tip or reset runs
              // during the 400 ms delay; showQuestion enables them again.
              if (!Utils.isEmpty(tipView)) tipView!!.setViewClickable(false)
              // The listener decides whether the full answer is reported now or after 400 ms.
              if (gameAnswerListener!!.isAnswerImmediate()) {
                gameAnswerListener!!.onAnswerResult(
                  currentPosition,
                  this@GameProverbView.question,
                  "0",
                  true
                )
              } else {
                // Posted through handler, so clearCallbacks removes it.
                getHandler()?.postDelayed(Runnable {
                  gameAnswerListener!!.onAnswerResult(
                    currentPosition,
                    this@GameProverbView.question,
                    "0",
                    true
                  )
                }, 400)
              }
            }
          } else if (where == 5) {
            // Code 5: the sound always plays, but the proverb index reaches the listener only when
            // v is an Int.
            AudioPlayManager.getInstance().playAnswerSound()
            if (!Utils.isEmpty(gameAnswerListener) && v is Int) {
              gameAnswerListener!!.onProverbAnswered(v)
            }
          } else if (where == 7) {
            // Code 7 runs at once, while codes 11 and 12 are posted to the main handler and run
            // after this callback returns.
            animateLastPosition(v)
          } else if (where == 11) {
            getHandler()?.post(object : Runnable {
              override fun run() {
                // true plays the staggered right-answer animation.
                animateEachPosition(v, true)
              }
            })
          } else if (where == 12) {
            getHandler()?.post(object : Runnable {
              override fun run() {
                // false plays the wrong-answer animation on all cells at once.
                animateEachPosition(v, false)
              }
            })
          } else if (where == 6) {
            //文字提示

            showCharacterTip(v)
          } else if (where == 8) {
            //恢复
            AudioPlayManager.getInstance().playRestoreSound()
            // Code 8: the restore sound plays, then the listener is told of a wrong answer.
            if (!Utils.isEmpty(gameAnswerListener)) {
              gameAnswerListener!!.onWrongAnswer()
            }
          } else if (where == 9) {
            // Code 9: only String payloads are shown as a toast.
            if (!Utils.isEmpty(v) && v is String) {
              ToastUtils.toast(v)
            }
          }
        }
      })
      // Span count equals relativeColumn, so the flat index list wraps into the question's rows.
      boardRecycler?.setLayoutManager(GridLayoutManager(
          context,
          column
      )
      )
      boardRecycler!!.setAdapter(boardWordAdapter)
    }
  }

  /**
   * TipsViewListener
   */
  private fun setupTipsListener() {
    if (tipView == null) {
      return
    }
    // The listener and question are read when each button is clicked, so clicks before
    // setOnGameAnswerListener or showQuestion do nothing or pass a null question.
    tipView!!.setOnTipsViewListener(object : GameTipView.TipsViewListener() {
      override fun onHowPlayClick() {
        if (gameAnswerListener != null) {
          gameAnswerListener!!.onShowPlayMethod(question)
        }
      }

      override fun onFortuneBagClick() {
        super.onFortuneBagClick()
        if (gameAnswerListener != null) {
          gameAnswerListener!!.onLuckyBag(
            currentPosition,
            question
          )
        }
      }

      override fun onResetClick() {
        // The click is tracked before the board's filled cells are reset.
        DataTracker.track("dt", "cw_c")
        //重设已填充的空格
        if (boardWordAdapter != null) {
          boardWordAdapter!!.resetFilled()
        }
      }

      override fun onTipClick() {
        //全填空测试
        if (boardWordAdapter != null && boardWordAdapter!!.isAllFilled()) {
          return
        }
        if (gameAnswerListener != null) {
          gameAnswerListener!!.onRequestTips(currentPosition, question)
        }
      }
    })
  }

  /**
   * 选择自由词汇中的一个，改变状态，并为加入单词池
   *
   * @param adapter
   * @param position
   */
  @Synchronized
  private fun selectFreeWord(
    adapter: BaseQuickAdapter<*, *>,
    position: Int
  ) {
    // The clicked pool position and its item go to fillWord; the whole pool redraws to show the
    // selection.
    val type = adapter.data[position]!! as Type
    type.isSelected = true
    adapter.notifyDataSetChanged()
    if (boardWordAdapter != null) {
      boardWordAdapter!!.fillWord(position, type)
    }
  }

  /**
   * 显示propCharacter提示
   *
   * @param v
   */
  private fun showCharacterTip(v: Any?) {
    // Works in two passes: first it selects and fills the first unselected free word whose title
    // equals the tip; only when none exists does it empty the board cell holding that title.
    if (Utils.isEmpty(v) || v !is CharacterTips) return
    val title = v.title
    if (Utils.isEmpty(freeWordAdapter)) return
    val freeList = freeWordAdapter!!.data
    if (Utils.isEmpty(freeList)) return
    val size = freeList.size
    var i = 0
    // Manual index loop: each skip must increment i itself before continuing.
    while (i < size) {
      val type = freeList[i]
      if (Utils.isEmpty(type)) {
        i++
        continue
      }
      if (!StringUtils.equals(
              title,
              type.title
          ) || type.isSelected
      ) {
        i++
        continue
      }
      type.isSelected = true
      freeWordAdapter!!.notifyItemChanged(i)
      if (!Utils.isEmpty(boardWordAdapter)) {
        boardWordAdapter!!.fillWord(i, type)
      }
      // Only the first matching free word is used.
      return
    }
    if (Utils.isEmpty(boardWordAdapter)) return
    val group = boardWordAdapter!!.getCharacterWrappers()
    if (Utils.isEmpty(group)) return
    for (wrappers in group!!) {
      if (Utils.isEmpty(wrappers)) continue
      for (wrapper in wrappers!!) {
        if (Utils.isEmpty(wrapper)) continue
        val character: ProverbCharacter? = wrapper!!.proverbCharacter
        // Shown hint cells are never emptied; only cells placed by the player are searched.
        if (Utils.isEmpty(character) || character!!.isShow) continue
        val shortTitle: String = character.shortTitle
        if (!StringUtils.equals(
                title,
                shortTitle
            )
        ) continue
        // The character is cleared, its grid cell emptied, its pool word unmarked, and the board
        // redrawn, in that order, then the search stops.
        character.isFilled = false
        character.shortTitle = ""
        boardWordAdapter!!.clearCell(character.relativeX,character.relativeY)
        val freeWord = boardWordAdapter!!.findType(character)
        if(!Utils.isEmpty(freeWord))freeWord!!.isSelected = false
        boardWordAdapter!!.refresh()
        return
      }
    }
  }

  /**
   * 全部回答时的动画
   */
  private fun animateEachPosition(
    v: Any?,
    isAllRight: Boolean
  ) {
    // Each inner list holds one proverb's cell positions. For right answers a 4-cell proverb
    // animates at 0, 50, 100 and 150 ms, and every proverb starts again at 0; for wrong answers
    // all cells animate at 0 ms.
    if (Utils.isEmpty(gameAnswerListener) || Utils.isEmpty(v) || v !is IdiomViewPosition) return
    val eachPositions: List<List<Int>> = v.eachViewPosition
    for (eachPosition in eachPositions) {
      if (Utils.isEmpty(eachPosition)) continue
      delayOffset = 0
      //给每个判断正误成语指定动画
      for (position in eachPosition) {
        // getChildAt gives null for a position with no laid-out child, and such cells are skipped.
        val cell = boardRecycler!!.getChildAt(position)
        if (Utils.isEmpty(cell)) continue
        val flGameProverb = cell.findViewById<View>(R.id.fl_game_proverb)
        getHandler()?.postDelayed(
            FeedbackRunnable(
                isAllRight,
                flGameProverb
            ), delayOffset.toLong()
        )
        if (isAllRight) {
          //错误提示下，序号时一起提示，无需延迟
          delayOffset += 50
        }
      }
    }
  }

  /**
   * 将最后一组位置对应的视图交给答案监听
   */
  private fun animateLastPosition(v: Any?) {
    // The views array keeps the order of lastViewPosition and holds null where no child exists at
    // a position.
    if (Utils.isEmpty(gameAnswerListener) || Utils.isEmpty(v) || v !is IdiomViewPosition) return
    val lastPositions = v.lastViewPosition
    val views = arrayOfNulls<View>(lastPositions!!.size)
    for (i in lastPositions.indices) {
      val viewPosition = lastPositions[i]
      views[i] = boardRecycler!!.getChildAt(viewPosition)
    }
    gameAnswerListener!!.showLastViews(*views)
  }

  private fun initViews() {
    // Passing this as root attaches the inflated children to this LinearLayout.
    LayoutInflater.from(context).inflate(
        R.layout.view_game_proverb,
        this
    )
    tipView = findViewById(R.id.gtv_proverb)
    boardBackground = findViewById(R.id.flGameBoardBg)
    boardRecycler = findViewById(R.id.rvSelectIdiomBoard)

    freeWordRecycler = findViewById(R.id.rv_select_idiom_free_word)
    if (tipView != null) {
      tipView!!.setShowPlayResetView(true)
    }
  }

  override fun getGameTipsViewListenerImpl(): GameTipsViewListener? {
    return tipView
  }

  override fun getGameTipsView(): GameTipView {
    // Throws if tipView was not found in the layout.
    return tipView!!
  }

  /**
   * 清除 所有异步事件
   */
  fun clearCallbacks() {
    if (handler != null) {
      // Removes every pending runnable, including the delayed onAnswerResult and all
      // FeedbackRunnables.
      handler!!.removeCallbacksAndMessages(null)
    }
  }

  override fun setOnGameAnswerListener(onGameAnswerListener: GameAnswerListener2?) {
    gameAnswerListener = onGameAnswerListener
  }

  /**
   * Overrides View.getHandler, so all posts here go to this main-looper Handler and work before
   * the view is attached.
   */
  override fun getHandler(): Handler? {
    if (handler == null) {
      handler = Handler(Looper.getMainLooper())
    }
    return handler
  }

  override fun showTips(show: Boolean) {
    if (tipView == null) return
    tipView!!.setTipsVisible(show)
  }

  override fun refreshQuestion(
    position: Int,
    question: Question
  ) {
    if (boardWordAdapter != null) {
      // Ignores its arguments and only redraws the current board.
      boardWordAdapter!!.refresh()
    }
  }

  override fun showQuestion(
    position: Int,
    question: Question
  ) {
    // Re-enables the tip buttons that code 4 disabled.
    if (!Utils.isEmpty(tipView)) tipView!!.setViewClickable(true)
    this.currentPosition = position
    this.question = question
    if (Utils.isEmpty(position) || Utils.isEmpty(question.proverbList)) return
    val row: Int = question.relativeRow
    // The grid is indexed [x][y], x up to relativeRow and y up to relativeColumn; each character's
    // coordinates must fall inside it.
    val proverbCharacterWrappers = arrayOfNulls<Array<ProverbCharacterWrapper?>?>(row)
    for (i in 0 until row) {
      proverbCharacterWrappers[i] = arrayOfNulls(question.relativeColumn)
    }
    var tipProverbIndex = -1
    var firstSelectXY: Point = Point(-1,-1)
    val proverbList: List<Proverb> = question.proverbList
    val proverbSize = proverbList.size
    // Sentinels above any coordinate, so the first candidate cell always replaces them.
    var xMin = 1000
    var yMin = 1000
    //for循环成语
    for (proverbIndex in 0 until proverbSize) {
      val proverb: Proverb = question.proverbList[proverbIndex]
      if (Utils.isEmpty(proverb)) continue
      val characterList: List<ProverbCharacter> = proverb.proverbCharacterList
      //for循环成语中的汉字
      val characterSize = characterList.size
      for (characterIndex in 0 until characterSize) {
        val character = proverb.proverbCharacterList[characterIndex]
        if (Utils.isEmpty(character)) continue
        //新建或复用组合数据wrapper，用于勾选连成块
        val x = character.relativeX
        val y = character.relativeY
        // A cell shared by two proverbs reuses one wrapper, and the proverb later in the list sets
        // its character and proverbIndex.
        var wrapper = proverbCharacterWrappers[x]!![y]
        if (Utils.isEmpty(wrapper)) {
          wrapper = ProverbCharacterWrapper()
          wrapper.proverbCharacter = character
          proverbCharacterWrappers[x]!![y] = wrapper
        } else {
          wrapper!!.proverbCharacter = character
        }
        wrapper.proverbIndex = proverbIndex
        //判断是否为该题的提示汉字
        // Shown hint cells and already filled cells cannot be the first selection.
        if (character.isShow || character.isFilled) continue
        // Smaller x wins, and on equal x the smaller or equal y wins: candidates (1,3), (0,5) and
        // (0,2) end at (0,2), and a later proverb with the same cell takes over tipProverbIndex.
        if (xMin > x
          || xMin == x && yMin >= y
        ) {
          firstSelectXY = Point(x,y)
          yMin = y
          //这不一定是上方的了 应该记录下是第几个成语做对的
          tipProverbIndex = proverbIndex
          xMin = x
          selectRightWordText = character.title
        }
      }
    }
    // Called even when no cell qualified, passing (-1,-1) and -1.
    setupAdapters(
        question,
        proverbCharacterWrappers,
      firstSelectXY,
      tipProverbIndex
    )
  }

  /**
   * 提示：选中格子的正确汉字经 where 6（showCharacterTip）放入
   */
  fun showHelp(position: Int, question: Question?) {
    // Ignores its arguments; the board adapter's result comes back through code 6.
    boardWordAdapter?.showSelectedTip()
  }



  /**
   * 延迟执行的反馈动画，根据是否答对播放不同效果
   */
  class FeedbackRunnable(private val isAllRight: Boolean, private val view: View?) : Runnable {
    /**
     * A nested, not inner, class, so it holds only the cell view, not this layout.
     */
    override fun run() {
      if (isAllRight) {
        FeedbackEffects.getInstance()
                .playRightAnimation(view)
      } else {
        FeedbackEffects.getInstance()
                .playWrongAnimation(view)
      }
    }

  }

  /**
   * 清除所有的缓存View
   */
  fun clearViewCache() {
    // Entries refill on the next findViewCached call.
    if (viewCache != null) viewCache!!.clear()
  }

  fun findViewCached(id: Int): View? {
    if (viewCache == null) {
      viewCache = HashMap()
    }
    // A cached null counts as missing, so findViewById runs again for it.
    var view = viewCache!![id]
    if (view == null) {
      view = findViewById<View?>(id)
      viewCache!![id] = view
    }
    return view
  }
}
