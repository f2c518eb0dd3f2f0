/*
 * Recycler adapter whose items are cells carrying an ID, a view type and data; the view type picks
 * both the layout to inflate and the binder that fills it. After the binder runs, clicks on
 * registered child views are forwarded to each subscribed stream, which registers a view ID and
 * consumer in a shared list while subscribed and keeps only clicks from cells of its class.
 */
package com.alvavia.common.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable
import io.reactivex.functions.Consumer

abstract class ExtendedReactorRecyclerListAdapter:
  ReactorRecyclerListAdapter<ExtendedReactorRecyclerListAdapter.Cell<*>, ExtendedReactorRecyclerListAdapter.Holder>() {

  abstract class Cell<T>(val data: T) {
    abstract val itemID: Long
    abstract val viewType: Int
  }

  open class Holder(
    view: View
  ) : RecyclerView.ViewHolder(view)

  /**
   * Pairs of child view ID and consumer; several consumers may share an ID.
   */
  val insideCellClickBinders = mutableListOf<Pair<Int, Consumer<Pair<View, Any>>>>()

  /**
   * Returns the layout resource for the given view type; by default the view type itself.
   */
  @LayoutRes
  open fun getLayoutResourceForViewType(viewType: Int): Int = viewType

  /**
   * Return binder for given view type.
   */
  abstract fun getBinderForViewType(viewType: Int): Binder<*>

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
    val layout = getLayoutResourceForViewType(viewType)
    return Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
  }

  override fun onBindViewHolder(holder: Holder, position: Int) {
    super.onBindViewHolder(holder, position)
    try {
      val item = getItem(position)
      getBinderForViewType(getItemViewType(position)).bindItem(position, holder.itemView, item)
      bindInsideCellClicks(holder.itemView, item)
    } catch (ignore: IllegalStateException) {
      ignore.printStackTrace()
    }
  }

  override fun getItemCount(): Int {
    return list.size
  }

  override fun getItemViewType(position: Int): Int {
    return list[position].viewType
  }

  override fun getItemId(position: Int): Long {
    return list[position].itemID
  }

  private fun bindInsideCellClicks(view: View, cell: Cell<*>) {
    // Listeners cover IDs registered at bind time, but binders are re-filtered on each click, so
    // disposed streams stop receiving.
    insideCellClickBinders.map { it.first }.distinct().forEach { id ->
      val view: View? = view.findViewById(id)
      // IDs absent from this cell's layout are skipped.
      view?.setOnClickListener { clicked ->
        insideCellClickBinders.filter { it.first == id }.forEach { binder ->
          binder.second.accept(Pair(clicked, cell))
        }
      }
    }
  }

  inline fun <reified T : Cell<*>> createInsideCellViewClickedStream(viewId: Int): Observable<Pair<View, T>> {
    return Observable.create<Pair<View, T>> { source ->
      val consumer = Consumer<Pair<View, Any>> {
        val value = it.second
        if (value is T) {
          source.onNext(Pair(it.first, value))
        }
      }
      val pair = Pair(viewId, consumer)
      insideCellClickBinders.add(pair)
      // Removes this exact pair on dispose, leaving other consumers of the same ID.
      source.setCancellable {
        insideCellClickBinders.remove(pair)
      }
    }
  }

  abstract class Binder<T>() {
    /**
     * Per binder instance, so initWithContext runs once, with the first bound view's context.
     */
    private var initialized = false

    open fun bindItem(dataIndex: Int, view: View, item: Cell<*>) {
      if (!initialized) {
        // lazy initialization
        initWithContext(view.context)
        initialized = true
      }
      // Casts the cell's data unchecked, so each view type must map to a binder for that data
      // type.
      bindItem(view, item.data as T)
    }

    /**
     * Implement method for binding data with view.
     */
    abstract fun bindItem(view: View, data: T)

    /**
     * Called to initialize the binder before any call to [bindItem] with given context
     */
    open fun initWithContext(context: Context) {
    }
  }
}
