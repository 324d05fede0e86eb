/*
 * Runs an on-screen keyboard search: picking letters and digits from a grid builds a keyword, each
 * change sends a search request, and the matching programs fill a result grid whose items open the
 * player. Clicks on the letter grid or on the delete and clear buttons edit keyword and call
 * search(), which cancels the previous request, posts a new one and keeps its Call in searchCall.
 * showResult forwards a response to parseResult, which drops answers for an outdated keyword,
 * filters by classId and passes the list to showPrograms. programs always holds the list the
 * result adapter shows, so a click position maps straight to its program.
 */
package com.calvemex.android.newhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvemex.android.model.SearchResModel_Speech;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.model.VodProgram;
import com.yby.v10.rh.tv.R;

import app.adapter.ProgramSearchAdapter;
import app.adapter.SelectableLetterAdapter;
import app.newhome.handlers.LetterSearchCallback;
import app.remote.ParamBuilder;
import app.remote.Requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.List;

public class NewSearchActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    public TextView keywordText;
    public GridView letterGrid;
    public GridView resultGrid;
    public LinearLayout emptyLayout;
    public TextView deleteButton;
    public TextView clearButton;
    public SelectableLetterAdapter letterAdapter;
    public ProgramSearchAdapter programAdapter;
    /**
     * Filled in onCreate with A to Z and then 0 to 9, 36 entries, so position 26 is "0".
     */
    public List<String> letters = new ArrayList<String>();
    public List<SearchResModel_Speech.ResProgram> programs = new ArrayList<SearchResModel_Speech.ResProgram>();
    public String keyword = "";
    /**
     * Read from the "id" extra; 0, also the default when the extra is missing, means no category
     * filter.
     */
    public int classId;
    /**
     * The request still running, handed back through the lambda given to postData so that search()
     * and onDestroy can cancel it.
     */
    public Call searchCall;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, NewSearchActivity.class));
    }

    public static void showResult(NewSearchActivity activity, String word, String result) {
        activity.parseResult(word, result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search);
        classId = getIntent().getIntExtra("id", 0);
        for (char c = 'A'; c <= 'Z'; c++) {
            letters.add(String.valueOf(c));
        }
        for (char c = '0'; c <= '9'; c++) {
            letters.add(String.valueOf(c));
        }
        keywordText = (TextView) findViewById(R.id.new_search_keyword);
        letterGrid = (GridView) findViewById(R.id.new_search_letters);
        resultGrid = (GridView) findViewById(R.id.new_search_result);
        emptyLayout = (LinearLayout) findViewById(R.id.new_search_empty);
        deleteButton = (TextView) findViewById(R.id.new_search_delete);
        clearButton = (TextView) findViewById(R.id.new_search_clear);
        letterAdapter = new SelectableLetterAdapter(this, letters);
        letterGrid.setAdapter(letterAdapter);
        programAdapter = new ProgramSearchAdapter(this, programs);
        resultGrid.setAdapter(programAdapter);
        letterGrid.setOnItemClickListener(this);
        letterGrid.setOnItemSelectedListener(this);
        resultGrid.setOnItemClickListener(this);
        resultGrid.setOnItemSelectedListener(this);
        deleteButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // Focus starts on the keyboard so the remote can type at once.
        letterGrid.requestFocus();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.new_search_delete) {
            // Delete on an empty keyword leaves it empty instead of failing in substring.
            if (keyword.length() > 0) {
                keyword = keyword.substring(0, keyword.length() - 1);
            }
        } else if (v.getId() == R.id.new_search_clear) {
            keyword = "";
        }
        // Runs for both buttons even when keyword did not change, which sends the same query
        // again.
        search();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == letterGrid) {
            letterAdapter.setSelectedPosition(position);
            // The keyword grows one entry at a time, e.g. "A" and then "3" give "A3".
            keyword = keyword + letters.get(position);
            search();
            return;
        }
        // position indexes programs, the same list showPrograms last gave the adapter.
        SearchResModel_Speech.ResProgram program = programs.get(position);
        VodProgram vodProgram = new VodProgram("" + program.getS(), program.getName(), program.getL(),
                "" + program.getCid(), program.getInfo());
        Intent playIntent = new Intent(this, BaseVideoViewActivity.class);
        playIntent.putExtra("isAuto", "0");
        playIntent.putExtra("intent_param1", vodProgram);
        startActivity(playIntent);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // D-pad focus moves select items, and the highlight follows whichever grid reported the
        // selection.
        if (parent == letterGrid) {
            letterAdapter.setSelectedPosition(position);
        } else {
            programAdapter.setSelectedPosition(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public final void search() {
        keywordText.setText(keyword);
        // Cancels the older request so its answer cannot replace the list for the new keyword;
        // parseResult's keyword check covers answers already on their way.
        if (searchCall != null && !searchCall.isCanceled()) {
            searchCall.cancel();
            searchCall = null;
        }
        // An empty keyword clears the results and hides the empty-state layout, since nothing was
        // searched.
        if (keyword.isEmpty()) {
            showPrograms(new ArrayList<SearchResModel_Speech.ResProgram>());
            emptyLayout.setVisibility(View.GONE);
            return;
        }
        Gson gson = new Gson();
        // The shared base body is parsed and extended with the keyword as data and a request for
        // the first page of up to 100 results.
        JsonObject param = gson.fromJson(ParamBuilder.buildBaseBody(), JsonObject.class);
        param.addProperty("data", keyword);
        param.addProperty("page", 1);
        param.addProperty("size", 100);
        // The callback is given this request's keyword so its answer can later be checked against
        // the current one.
        Requests.postData(gson.toJson(param), "J", false, new LetterSearchCallback(this, keyword),
                call -> searchCall = call);
    }

    public final void parseResult(String word, String result) {
        // Drops a response for a keyword that is no longer current, e.g. the answer for "AB"
        // arriving after the user typed "ABC".
        if (!word.equals(keyword)) {
            return;
        }
        List<SearchResModel_Speech.ResProgram> list = new ArrayList<SearchResModel_Speech.ResProgram>();
        try {
            SearchResModel_Speech model = new Gson().fromJson(result, SearchResModel_Speech.class);
            // A null model, a nonzero code or missing data leave list empty, as does any exception
            // caught below; every such case shows the empty-state layout.
            if (model != null && model.getCode() == 0 && model.getData() != null) {
                for (SearchResModel_Speech.ResProgram program : model.getData()) {
                    // classId 0 keeps every program; otherwise only programs whose cid equals the
                    // decimal text of classId are kept.
                    if (classId == 0 || String.valueOf(classId).equals(program.getCid())) {
                        list.add(program);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showPrograms(list);
        emptyLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void showPrograms(List<SearchResModel_Speech.ResProgram> list) {
        // The field is replaced, not refilled, so onItemClick reads the same list the adapter
        // shows.
        programs = list;
        programAdapter.setData(programs);
        // -1 clears the highlight, since the old position may not exist in the new list.
        programAdapter.setSelectedPosition(-1);
    }

    @Override
    protected void onDestroy() {
        // A request still running is cancelled so its answer does not reach a destroyed screen.
        if (searchCall != null && !searchCall.isCanceled()) {
            searchCall.cancel();
            searchCall = null;
        }
        super.onDestroy();
    }
}
