/*
 * Builds the ideas list screen from a layout: a vertical list of saved ideas, an empty-state text,
 * a chip row and a hidden form for a new idea. On each resume it reloads all ideas and the idea
 * colour categories from the view model's repositories on an IO thread and shows them on the main
 * thread. onStop clears these subscriptions. The new-idea button clears and opens the form.
 * Continue checks the trimmed name, hides the form and asks whether the name is taken, and a save
 * consumer handles the answer. A tap on a row passes the tapped idea to a shared callback.
 */
package com.norsazo.views.fragments.myideas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.inputmethod.SharedCallback;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cethar.dcs.duluxcolour.R;
import com.norsazo.ar.views.fragments.MyIdeaSaveConsumer;
import com.norsazo.entity.myidea.MyIdeaName;
import com.norsazo.framework.base.BaseFragment;
import com.norsazo.utils.LocalizedStrings;
import com.norsazo.utils.StringUtils;
import com.norsazo.viewmodels.fragmentviewmodel.IdeasViewModel;
import com.norsazo.views.activities.ActivityResultConsumer;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's ideas: the list, the colour collections used in them, and the form for a new idea.
 * Picking or creating an idea opens it, or gives it to the screen that asked for one.
 */
public class MyIdeasListFragment extends BaseFragment {
    /** Told when an idea is picked for a screen that is saving something to an idea. */
    public interface SubmitListener {
        void onSubmitButtonClicked();
    }

    public IdeasViewModel viewModel;
    /**
     * Public and shared by the subscriptions started here; clear in onStop disposes them but
     * leaves the container usable for the next resume.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public SubmitListener submitListener;
    public View nameDialogContainer;
    public EditText ideaNameInput;
    private EditText ideaDescInput;
    public TextView errorMessageView;
    public TextView continueButton;
    public ViewGroup chipContainer;
    private TextView emptyText;
    /**
     * Final and created with the fragment, so it outlives any one view and is attached to each new
     * list in onCreateView.
     */
    private final IdeasAdapter adapter = new IdeasAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_ideas_list, container, false);
        nameDialogContainer = view.findViewById(R.id.name_dialog_container);
        ideaNameInput = view.findViewById(R.id.idea_name_input);
        ideaDescInput = view.findViewById(R.id.idea_desc_input);
        errorMessageView = view.findViewById(R.id.error_message_view);
        continueButton = view.findViewById(R.id.continue_button);
        chipContainer = view.findViewById(R.id.chip_container);
        emptyText = view.findViewById(R.id.empty_ideas_text);
        RecyclerView list = view.findViewById(R.id.ideas_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Both fields are cleared first so the form opens empty from this button, because
        // openNameDialog itself keeps whatever is typed.
        view.findViewById(R.id.new_idea_button).setOnClickListener(v -> {
            ideaNameInput.setText(null);
            ideaDescInput.setText(null);
            openNameDialog();
        });
        continueButton.setOnClickListener(v -> saveNewIdea());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment and set here, before onResume reads its
        // repositories.
        viewModel = new ViewModelProvider(this).get(IdeasViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ideas are read on an IO thread and the rows and empty text are updated on the main
        // thread.
        disposables.add(viewModel.repository.getAllIdeas()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ideas -> {
                    adapter.setIdeas(ideas);
                    // The empty message shows only when the loaded list has no ideas.
                    emptyText.setVisibility(ideas.isEmpty() ? View.VISIBLE : View.GONE);
                }));
        // Emptied before the categories are reloaded, so the chip row starts blank on each resume.
        chipContainer.removeAllViews();
        disposables.add(viewModel.colorRepository.getIdeaColourCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityResultConsumer(this, 3)));
    }

    @Override
    public void onStop() {
        super.onStop();
        disposables.clear();
    }

    /** Shows the form for a new idea, keeping what is typed in it. */
    public void openNameDialog() {
        // Any earlier empty-name error is hidden each time the form opens.
        errorMessageView.setVisibility(View.GONE);
        continueButton.setText(LocalizedStrings.get(getActivity(), "workspace_projects_new_create"));
        expandView(nameDialogContainer);
    }

    /**
     * Only makes the view visible, with no animation.
     */
    public static void expandView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the name trimmed, so leading and trailing spaces never reach the stored idea.
     */
    private void saveNewIdea() {
        String name = ideaNameInput.getText().toString().trim();
        // For example, "   " trims to "" and stops here, with the error shown and the form still
        // open.
        if (name.isEmpty()) {
            errorMessageView.setVisibility(View.VISIBLE);
            errorMessageView.setText(LocalizedStrings.get(getActivity(), "workspace_idea_name_empty"));
            return;
        }
        // An empty description is passed to the save consumer as null, so a blank description and
        // no description end up the same.
        String description = ideaDescInput.getText().toString().trim();
        // The candidate carries only the name; the description goes to the save consumer
        // separately.
        MyIdeaName candidate = new MyIdeaName();
        candidate.setIdeaName(name);
        // The form is hidden and the keyboard closed before the asynchronous name check starts.
        nameDialogContainer.setVisibility(View.GONE);
        StringUtils.hideKeyboard(ideaNameInput);
        disposables.add(viewModel.repository.isIdeaNameTaken(candidate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyIdeaSaveConsumer(this, name, description.isEmpty() ? null : description)));
    }

    /** The rows of the ideas; a tap picks the idea. */
    private final class IdeasAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * setIdeas copies the given elements into this list, so later changes to the caller's list
         * do not touch the rows.
         */
        private final List<MyIdeaName> ideas = new ArrayList<>();

        void setIdeas(List<MyIdeaName> newIdeas) {
            ideas.clear();
            ideas.addAll(newIdeas);
            // Refreshes the whole list, so every row is bound again.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return ideas.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 12 dp of padding converted to pixels; at density 2.0 this is 24 px on each side.
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            // With no unit given, the size is 16 sp.
            row.setTextSize(16);
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyIdeaName idea = ideas.get(position);
            TextView row = (TextView) holder.itemView;
            // Shows the name alone when the description is blank; otherwise it shows the name, a
            // line break, then the description. For example, "Kitchen" with "Warm greys" shows on
            // two lines.
            row.setText(StringUtils.isBlank(idea.getIdeaDesc()) ? idea.getIdeaName() : idea.getIdeaName() + "\n" + idea.getIdeaDesc());
            // The idea is captured at bind time, so a tap passes the idea the row showed when last
            // bound, and each tap builds a new callback.
            row.setOnClickListener(v -> new SharedCallback(MyIdeasListFragment.this, 6).accept(idea));
        }
    }
}
