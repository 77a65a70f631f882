/*
 * Lists the newsstands with a radio per row and marks the current one, loading both through the
 * presenter's runTask. Choosing a row stores its id through NewsstandsInteractor and closes the
 * screen.
 */
package com.calnovo.baseapplication.newsstands.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import bb.InternationalStoresRecyclerItemBinding
import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.newsstands.domain.NewsstandsInteractor
import com.calnovo.baseapplication.settings.presentation.RowsAdapter
import com.calnovo.core.coroutines.CoroutineDispatchers
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.core.presentation.view.activity.BaseActivity
import com.calnovo.services.model.response.NewsstandDto
import javax.inject.Inject

/** The international store: lists the newsstands; choosing one makes it current. */
class InternationalStoreActivity : BaseActivity() {

    @Inject
    lateinit var newsstandsInteractor: NewsstandsInteractor

    @Inject
    lateinit var coroutineDispatchers: CoroutineDispatchers

    /**
     * A plain BasePresenter, used only to run the load.
     */
    override val presenter = object : BasePresenter() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // RowsAdapter.listView builds the list; its adapter is set only when loading succeeds.
        val list = RowsAdapter.listView(this)
        setContentView(list)
        title = getString(R.string.profile_store)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Both values load in one task, and getCurrentNewsstand reuses the list that getNewsstands
        // cached, so the server is asked once. On error a toast shows and the list stays empty.
        presenter.runTask(
            task = { newsstandsInteractor.getNewsstands() to newsstandsInteractor.getCurrentNewsstand()?.id },
            onSuccess = { (newsstands, currentId) -> list.adapter = Adapter(newsstands, currentId) },
            onError = { Toast.makeText(this, R.string.network_error, Toast.LENGTH_LONG).show() },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * A null currentId, meaning no newsstand is known, leaves every radio unchecked.
     */
    private inner class Adapter(private val newsstands: List<NewsstandDto>, private val currentId: Int?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = newsstands.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            InternationalStoresRecyclerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val newsstand = newsstands[position]
            // bind reuses the views inflated in onCreateViewHolder; the holder keeps no references
            // of its own.
            with(InternationalStoresRecyclerItemBinding.bind(holder.itemView)) {
                ivCountryIcon.setImageResource(R.drawable.profile_ic_flag)
                tvNewsstandCountryName.text = newsstand.name
                radio.isChecked = newsstand.id == currentId
                // Saves the choice and closes at once, so the radios are never updated in place.
                val choose = { _: android.view.View ->
                    newsstandsInteractor.setCurrentNewsstand(newsstand.id)
                    finish()
                }
                radio.setOnClickListener(choose)
                // The row and the radio share the handler, so a tap anywhere on the row chooses
                // that newsstand.
                root.setOnClickListener(choose)
            }
        }
    }
}
