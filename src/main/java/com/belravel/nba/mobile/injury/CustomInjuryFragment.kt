/*
 * Shows an injury report as one table per team, loaded through RxLoadingFragment with a path and
 * id taken from the fragment arguments. createFragment stores a type ordinal and an id in the
 * arguments, getLoadingPathObservable and getLoadingIdObservable read them back, and
 * onDataAvailable receives the parsed InjuryData and rebuilds the views. Each team becomes a
 * horizontal row whose first column sits outside a HorizontalScrollView, so it stays fixed while
 * the other columns scroll. Views can only be built between onCreateView and onDestroyView, while
 * the binding is set.
 */
package com.belravel.nba.mobile.injury

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import com.belravel.common.android.loading.RxLoadingFragment
import com.belravel.common.android.ui.UiUtils
import com.belravel.nba.mobileapp.R
import com.belravel.nba.mobileapp.databinding.CustomInjuryFragmentBinding

import rx.Observable

class CustomInjuryFragment: RxLoadingFragment<InjuryData>() {
    private var _binding: CustomInjuryFragmentBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    /**
     * Holds the most recent non-null report passed to onDataAvailable.
     */
    private var injuryData: InjuryData? = null


    /**
     * The ordinal, not the name, is what travels in the arguments under ARG_TYPE, and TEAM's
     * ordinal is also the default when none is stored.
     */
    enum class Type{
        TEAM,
        GAME
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = CustomInjuryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * A null delivery is ignored, so the rows from the previous load stay on screen.
     */
    override fun onDataAvailable(data: InjuryData?) {
        data?.let {
            injuryData = it
            renderInjuryReport(it)
        }
    }

    private fun renderInjuryReport(injuryData: InjuryData){
        // Teams are added in iteration order, one row each, in place of the rows of an earlier
        // load.
        binding.container.removeAllViews()
        injuryData.forEach { team ->
            addRenderedViewForTeam(team, binding.container)
        }
    }

    private fun addRenderedViewForTeam(team: InjuryTeam, parentContainer: LinearLayout){
        // every team is represented by a horizontal linear layout containing two components: the sticky first column
        // and the additional columns that make up the team's injury report, all housed in a horizontal scroll view
        val teamContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The order of addition gives the left-to-right layout: the fixed first column, then the
        // divider, then the scrolling columns.
        addFirstColumn(team, teamContainer)
        addVerticalDivider(teamContainer)
        addRemainingColumns(team, teamContainer)
        teamContainer.id = View.generateViewId()
        parentContainer.addView(teamContainer)
    }

    private fun addVerticalDivider(teamContainer: LinearLayout){
        val divider = View(context).apply {
            // Five dips wide and stretched to the full height of the team row.
            layoutParams = ViewGroup.LayoutParams(UiUtils.pixelsFromDips(5, context), ViewGroup.LayoutParams.MATCH_PARENT)
             setBackgroundResource(R.drawable.custom_injury_vertical_divider_overlay)
        }

        teamContainer.addView(divider)
    }

    private fun addRemainingColumns(team: InjuryTeam, teamContainer: LinearLayout){
        // This is added even when the team has no columns past the first; with columnData of size
        // 1 the range 1..<1 is empty and the scroll view stays empty.
        val horizontalScrollView = HorizontalScrollView(context).apply {
            isHorizontalScrollBarEnabled = false
        }
        val remainingColumnsContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // render all columns except the first
        for (i in 1..<team.columnData.size){
            val columnValues = team.columnData[i]
            // Passing i as the column index means none of these columns gets the start alignment
            // reserved for column 0.
            addColumn(i, columnValues, remainingColumnsContainer)
        }
        horizontalScrollView.addView(remainingColumnsContainer)
        teamContainer.addView(horizontalScrollView)
    }

    private fun addFirstColumn(team: InjuryTeam, teamContainer: ViewGroup){
        // A team with no columns gets no first column here, but the caller still adds the divider
        // and the scroll view.
        if (team.columnData.isNotEmpty()) {
            val columnValues = team.columnData[0]
            addColumn(0, columnValues, teamContainer)
        }
    }

    // add a column to the given container
    private fun addColumn(columnIndex: Int, columnValues: List<String>, container: ViewGroup){

        // create container for this column
        val columnContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // add all cells (includes header cell) to this column's container
        columnValues.forEachIndexed { rowIndex, value ->
            val cellView = if (rowIndex == 0) {
                getHeaderCellView(columnContainer)
            }else{
                getDataCellView(columnContainer)
            }
            val textView = cellView.findViewById<TextView>(R.id.textView)
            if (columnIndex == 0){
                // The inflated layout decides the type of the TextView's params; if they are not
                // LinearLayout.LayoutParams, the cast yields null and the first column keeps the
                // layout's default alignment.
                val params = textView.layoutParams as? LinearLayout.LayoutParams
                params?.apply {
                    gravity = Gravity.START
                    // Assigning the params back makes the view pick up the changed gravity.
                    textView.layoutParams = this
                }
            }
            textView.text = value
            // Each cell and each column gets an id generated at runtime that is unique within the
            // process.
            cellView.id = View.generateViewId()
            columnContainer.addView(cellView)
        }
        columnContainer.id = View.generateViewId()
        container.addView(columnContainer)
    }

    /**
     * The cell is inflated with the column as parent, so its root params suit a LinearLayout, but
     * it is not attached; addColumn adds it only after setting the text.
     */
    private fun getDataCellView(container: ViewGroup): View{
        return LayoutInflater
            .from(context)
            .inflate(R.layout.custom_injury_cell, container, false)
    }

    private fun getHeaderCellView(container: ViewGroup): View{
        return LayoutInflater
            .from(context)
            .inflate(R.layout.custom_injury_header, container, false)
    }

    override fun getLoadingPathObservable(): Observable<String> {
        val id = arguments?.getString(ARG_ID)
        val type = arguments?.getInt(ARG_TYPE, Type.TEAM.ordinal)
        // A GAME type with id "123" selects LOADING_PATH_INJURY. TEAM with any id, or any type
        // with a null or blank id, uses the team path. Missing arguments give a null type and a
        // null id, so they also use the team path.
        return if (type == Type.TEAM.ordinal || id.isNullOrBlank()){
            Observable.just(getString(R.string.LOADING_PATH_TEAM_INJURY))
        }else{
            Observable.just(getString(R.string.LOADING_PATH_INJURY))
        }
    }

    override fun getLoadingIdObservable(): Observable<String> {
        // Both a missing key and a stored null id yield the empty string, so this observable never
        // emits null.
        return Observable.just(arguments?.getString(ARG_ID, "") ?: "")
    }

    /**
     * Tells the base loader which class to parse the response into, matching the type parameter
     * InjuryData.
     */
    override fun getClazz(): Class<InjuryData> {
        return InjuryData::class.java
    }

    companion object {
        private const val ARG_TYPE = "ARGTYPE"
        private const val ARG_ID = "ARGID"
        const val TAG = "customInjuryTag"

        /**
         * Typical of other [RxLoadingFragment] we need a static instantiation method.
         * Since the loading path for this class is dependent on the type and id, we'll store those here
         */
        @JvmStatic
        fun createFragment(type: Int, id: String?): CustomInjuryFragment {
            val fragment = CustomInjuryFragment()
            // type is expected to be a Type ordinal; id may be null, which
            // getLoadingPathObservable treats as a request for the team path.
            val args = Bundle().apply {
                putString(ARG_ID, id)
                putInt(ARG_TYPE, type)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
