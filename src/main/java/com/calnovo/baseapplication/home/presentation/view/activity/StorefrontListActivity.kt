/*
 * Shows a two-column grid of cards from one of two sources picked by the intent: a storefront list
 * by its code or, when no code is given, the issues of a category. Loading runs through a bare
 * presenter's runTask, which sets the adapter on success and shows a toast on failure. Card clicks
 * open an article in the SDK reader or the issue's magazine profile.
 */
package com.calnovo.baseapplication.home.presentation.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.NewsstandsDatabaseRepository
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.base.presentation.adapter.BaseRecyclerAdapter
import com.calnovo.baseapplication.issue.navigation.IssueNavigator
import com.calnovo.core.coroutines.CoroutineDispatchers
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.core.presentation.view.activity.BaseActivity
import eb.StoryEntity
import hb.StorefrontPresenter.Companion.cards
import qa.CalnovoBaseRecyclerItem
import qb.IssueCardItem
import ra.CalnovoSdkRepository
import ve.NewsstandsService
import javax.inject.Inject

/** A whole storefront list ("view all") or the issues of a category, as a grid of cards. */
class StorefrontListActivity : BaseActivity(), BaseRecyclerAdapter.Listener {

    @Inject lateinit var newsstandsService: NewsstandsService
    @Inject lateinit var newsstandsDatabaseRepository: NewsstandsDatabaseRepository
    @Inject lateinit var calnovoSdkRepository: CalnovoSdkRepository
    @Inject lateinit var issueNavigator: IssueNavigator
    @Inject lateinit var coroutineDispatchers: CoroutineDispatchers

    /**
     * BaseActivity asks for a presenter; this one has no behaviour of its own and is used only for
     * runTask.
     */
    override val presenter = object : BasePresenter() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        setTitle(title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val grid = RecyclerView(this).apply { layoutManager = GridLayoutManager(context, 2) }
        setContentView(grid)
        val code = intent.getStringExtra(EXTRA_CODE)
        // getCallingIntent stores a null category id as 0, so 0 is what getIssues receives when
        // neither a code nor an id was given; a non-null code makes the id unused.
        val categoryId = intent.getIntExtra(EXTRA_CATEGORY_ID, 0)
        // The first block loads the cards, the second sets the adapter with the list type
        // "category" or "list" that card clicks report back, and the third shows the error toast.
        presenter.runTask({
            val newsstandId = newsstandsDatabaseRepository.getNewsstandInfo().id
            if (code != null) {
                // A list that the service returns as null gives an empty grid, not an error.
                newsstandsService.getStorefrontList(newsstandId, code)?.cards().orEmpty()
            } else {
                newsstandsService.getIssues(newsstandId, categoryId = categoryId).map(IssueCardItem::from)
            }
        }, { items ->
            grid.adapter = BaseRecyclerAdapter(items, code.orEmpty(), if (code == null) "category" else "list", title, this)
        }, { showError() }, coroutineDispatchers)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up only finishes, returning to whichever screen started this one.
        finish()
        return true
    }

    override fun onClickRecyclerItem(
        view: View, calnovoBaseRecyclerItem: CalnovoBaseRecyclerItem, listCode: String, position: Int, listType: String, listTitle: String
    ) {
        // Stories open through the SDK; issue cards open the magazine profile with the list title
        // as the source screen. Other item types are ignored.
        when (calnovoBaseRecyclerItem) {
            is StoryEntity -> presenter.runTask({
                calnovoSdkRepository.openArticle(calnovoBaseRecyclerItem.issueId, calnovoBaseRecyclerItem.publicationId, calnovoBaseRecyclerItem.id)
            }, onError = { showError() }, coroutineDispatchers = coroutineDispatchers)
            is IssueCardItem -> issueNavigator.navigateToMagazineProfile(calnovoBaseRecyclerItem.toIssueView(), listTitle)
        }
    }

    private fun showError() = Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_LONG).show()

    companion object {
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_CODE = "EXTRA_CODE"
        private const val EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID"

        // Pass a code for a storefront list, or a category id for a category's issues.
        fun getCallingIntent(context: Context, title: String, code: String?, categoryId: Int?): Intent =
            Intent(context, StorefrontListActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_CODE, code)
                .putExtra(EXTRA_CATEGORY_ID, categoryId ?: 0)
    }
}
