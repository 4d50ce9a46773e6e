package tk.lanvavo.logicu.ui.activities

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.BaseAdapter
import android.widget.TextView

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

import listeners.TextViewHolder
import listeners.TextViewPairHolder

import tk.lanvavo.logicu.R

/**
 * List adapter of [ViewActivity] that shows the records under section headers.
 */
internal class HeaderItemAdapter(private val context: Context) : BaseAdapter(), StickyListHeadersAdapter {

    private val inflater: LayoutInflater


    /**
     * Rows whose noteList entries are equal get the same id, so they share one header.
     */
    override fun getHeaderId(i: Int): Long {
        return ViewActivity.getNoteList()[i].hashCode().toLong()
    }

    init {
        inflater = LayoutInflater.from(context)
    }

    /**
     * The count comes from idList; labelList and noteList are read at the same index and need at
     * least as many entries.
     */
    override fun getCount(): Int {
        return ViewActivity.getIdList().size
    }

    override fun getItem(i: Int): Any {
        return ViewActivity.getIdList()[i]
    }

    /**
     * The id is just the position, so it changes whenever the lists change.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(i: Int, convertView: View?, viewGroup: ViewGroup): View? {
        // A ViewHolder keeps references to children views to avoid unneccessary
        // calls
        // to findViewById() on each view
        var view: View? = convertView
        var holder: TextViewPairHolder


        if (view == null) {
            view = inflater.inflate(R.layout.row, null)

            // Creates a ViewHolder and store references to the two children
            // views
            // that we want to bind data to.
            holder = TextViewPairHolder()
            holder.firstTextView =
                view!!
                    .findViewById<View>(R.id.row_title) as TextView
            holder.secondTextView =
                view
                    .findViewById<View>(R.id.row_categoty) as TextView
            view.tag = holder
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = view.tag as TextViewPairHolder
        }

        val tx1 = holder.firstTextView!!
        tx1.text = ViewActivity.getIdList()[i] as String


        val tx2 = holder.secondTextView!!
        tx2.text = ViewActivity.getLabelList()[i] as String


        // Show an animation
        val animation = AnimationUtils.loadAnimation(context, R.anim.tableview_slide_to_top)
        // The animation restarts on every bind, including recycled rows while scrolling.
        view.startAnimation(animation)


        return view
    }

    /**
     * Builds the header view for row i, showing its noteList entry. It uses the same holder
     * pattern as getView.
     */
    override fun getHeaderView(i: Int, convertView: View?, viewGroup: ViewGroup): View? {
        // A ViewHolder keeps references to children views to avoid unneccessary
        // calls
        // to findViewById() on each view

        var view: View? = convertView
        val holder: TextViewHolder


        if (view == null) {
            view = inflater.inflate(R.layout.row_export2, viewGroup, false)

            // Creates a ViewHolder and store a reference to the child
            // view
            // that we want to bind data to.
            holder = TextViewHolder()
            holder.textView = view!!
                .findViewById<View>(R.id.row_id) as TextView
            view.tag = holder
        } else {
            // Get the ViewHolder back to get fast access to the TextView.
            holder = view.tag as TextViewHolder
        }

        val tx1 = holder.textView!!
        tx1.text = ViewActivity.getNoteList()[i] as String

        return view
    }


}
