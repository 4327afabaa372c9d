/*
 * Shows a vertical list of study tags and stores the tag the user taps. onCreate injects the
 * presenter first, then binds the views and has the presenter load its items. It hands that same
 * list to the adapter. Each row's layout depends on its depth, and rows at depth two or deeper
 * also show a progress view. Tapping a row passes its position to the presenter, which records the
 * chosen tag, and then the screen closes. onDestroy tells the presenter to close its Realm.
 */
package com.ef.mentorapp.ui.activities.tag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ef.mentorapp.R;
import com.ef.mentorapp.ui.activities.base.BaseActivity;
import com.ef.mentorapp.ui.view.WordProgressView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TagsActivity extends BaseActivity {
  TagsPresenter presenter;

  @Bind(R.id.tags)
  RecyclerView tags;

  private TagsAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection must run before loadTags below, because it is what sets presenter; otherwise the
    // later calls would dereference a null field.
    getMentorApp().getAppComponent().inject(this);

    setContentView(R.layout.activity_tags);
    // Binding after setContentView lets the lookup find R.id.tags in the inflated layout and
    // attaches the close click handler.
    butterknife.ButterKnife.bind(this);

    setTitle("Choose what to study");

    // Tells RecyclerView that item changes never resize the list itself, so it can skip measuring
    // itself on each change.
    tags.setHasFixedSize(true);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    tags.setLayoutManager(layoutManager);

    // loadTags must fill the presenter's list before the adapter is built. The adapter keeps that
    // same list object, not a copy.
    presenter.loadTags(this);

    adapter = new TagsAdapter(presenter.getTagItems());
    tags.setAdapter(adapter);

    // divider line below each item
    tags.addItemDecoration(new LineDividerDecoration(this));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Closes the Realm the presenter opened in its constructor, once the screen is going away.
    presenter.close();
  }

  @OnClick(R.id.close)
  public void close() {
    finish();
  }

  /**
   * Holds one row's views. onBindViewHolder reads textView for depths 0 and 1, and progressView
   * only for deeper rows.
   */
  public static class TagViewHolder extends RecyclerView.ViewHolder {
    public interface OnItemClickListener {
      void onItemClick(int position);
    }

    public WordProgressView progressView;
    public TextView textView;

    public TagViewHolder(View itemView, final OnItemClickListener listener) {
      super(itemView);

      progressView = (WordProgressView)itemView.findViewById(R.id.word_progress);
      textView = (TextView)itemView.findViewById(R.id.text);

      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // getAdapterPosition gives the row's position at click time. Holders are recycled across
          // rows, so the position they were created for may no longer apply.
          listener.onItemClick(getAdapterPosition());
        }
      });
    }
  }

  public class TagsAdapter extends RecyclerView.Adapter<TagViewHolder> implements TagViewHolder.OnItemClickListener {
    private List<TagsPresenter.TagItem> items;
    /**
     * Positions whose progress has already animated. Later binds of the same position apply the
     * stage directly instead of animating again.
     */
    private Set<Integer> shownPositions = new HashSet<>();

    public TagsAdapter(List<TagsPresenter.TagItem> items) {
      this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
      // Using the depth as the view type lets onCreateViewHolder pick a layout per depth. For
      // example, the two fixed entries added in loadTags have depth 0.
      return items.get(position).getDepth();
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      int layoutId;

      switch(viewType) {
      case 0:
        layoutId = R.layout.list_item_tag_depth_0;
        break;
      case 1:
        layoutId = R.layout.list_item_tag_depth_1;
        break;
      // Every depth of 2 or more shares the deepest layout.
      default:
        layoutId = R.layout.list_item_tag_depth_2;
        break;
      }

      View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

      return new TagViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
      // Depths 0 and 1 show only the name. Deeper rows also show the averaged stage.
      switch(getItemViewType(position)) {
      case 0:
      case 1:
        holder.textView.setText(items.get(position).getDisplayName());
        break;
      default:
        holder.progressView.setText(items.get(position).getDisplayName());
        holder.progressView.setStage(items.get(position).getStage());
        // The first bind of a position animates and records that position. Scrolling back to it
        // later just applies the stage.
        if(shownPositions.contains(position)) {
          holder.progressView.applyStage();
        } else {
          shownPositions.add(position);
          holder.progressView.animateProgress();
        }

        break;
      }
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    public void onItemClick(int position) {
      // Records the tag at the tapped position and closes the screen. Tapping position 0 stores
      // the all-words entry's null uuid.
      presenter.selectTag(position);
      finish();
    }
  }

  /**
   * Draws the line_divider drawable under each visible child. Each line spans the list's width
   * minus its left and right padding.
   */
  public class LineDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public LineDividerDecoration(Context context) {
      divider = android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.line_divider);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
      int left = parent.getPaddingLeft();
      int right = parent.getWidth() - parent.getPaddingRight();

      int childCount = parent.getChildCount();
      for (int i = 0; i < childCount; i++) {
        View child = parent.getChildAt(i);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();

        // Each line starts just below the child's bottom margin and is as tall as the drawable's
        // intrinsic height. For example, a child ending at 120 with margin 0 and a 1-pixel
        // drawable gets bounds 120 to 121.
        int top = child.getBottom() + params.bottomMargin;
        int bottom = top + divider.getIntrinsicHeight();

        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
      }
    }
  }
}
