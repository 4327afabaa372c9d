/*
 * Builds the rows the tag screen lists and saves the one the user picks. loadTags reads every tag
 * from Realm and keeps those referenced by at least one SenseKnowledge entry. It passes them to
 * TagTree.buildTree under a root node with a null tag, then flattens the tree depth first into
 * tagItems and prepends two fixed entries. RecentTagNode compares nodes so the tag with the newest
 * active, unpaused entry comes first. The Realm opened in the constructor serves every query until
 * close is called.
 */
package com.ef.mentorapp.ui.activities.tag;

import android.content.Context;

import com.ef.mentorapp.R;
import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.model.realm.RealmTag;
import com.ef.mentorapp.data.model.realm.sense_knowledge.SenseKnowledge;
import com.ef.mentorapp.util.AppUtils;
import com.ef.mentorapp.util.TagTree;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class TagsPresenter {
  /**
   * One flat row. depth is its level, with 0 for top-level tags and both fixed entries. stage is
   * the averaged progress, which is 0 for tags with children.
   */
  public class TagItem {
    private String uuid;
    private String displayName;
    private int depth;
    private float stage;

    public TagItem(String uuid, String displayName, int depth, float stage) {
      this.uuid = uuid;
      this.displayName = displayName;
      this.depth = depth;
      this.stage = stage;
    }

    public int getDepth() {
      return depth;
    }

    public float getStage() {
      return stage;
    }

    public String getDisplayName() {
      return displayName;
    }
  }

  // orders tags by the most recently added active, unpaused word first
  private class RecentTagNode extends TagTree.TagNode {
    /**
     * Latest added date in epoch millis among the matching entries. It stays 0 for the root and
     * for tags with no dated entries, so those nodes sort after dated ones.
     */
    private long latestMillis = 0;

    public RecentTagNode(RealmTag tag) {
      super(tag);

      if(tag != null) {
        // Reads the presenter's realm field, so the constructor must open it before any node is
        // built.
        RealmResults<SenseKnowledge> realmSks = realm.where(SenseKnowledge.class).equalTo("active", true).equalTo("paused", false).equalTo("tagUuids.val", tag.getUuid()).findAll();
        if(realmSks.size() > 0) {
          for(SenseKnowledge sk : realmSks) {
            if(sk.getAddedDate() != null) {
              long millis = AppUtils.DATE_FORMAT.parseDateTime(sk.getAddedDate()).getMillis();
              if(millis > latestMillis) {
                latestMillis = millis;
              }
            }
          }
        }
      }
    }

    @Override
    public int compareDisplayOrder(TagTree.TagNode node) {
      return compareByDate((RecentTagNode)node);
    }

    @Override
    public int compareTo(Object o) {
      return compareByDate((RecentTagNode)o);
    }

    public int compareByDate(RecentTagNode that) {
      // A larger millis value sorts first and returns -1. For example, 2000 vs 1000 gives -1,
      // while equal values defer to the base TagNode order.
      return (this.latestMillis > that.latestMillis) ? -1 : (this.latestMillis < that.latestMillis ) ? 1 : super.compareDisplayOrder(that);
    }
  }

  private final DictionarySettings tagStore;
  private List<TagItem> tagItems = new ArrayList<>();

  private Realm realm;

  public TagsPresenter(RealmConfiguration realmConfig, DictionarySettings tagStore) {
    this.tagStore = tagStore;
    realm = Realm.getInstance(realmConfig);
  }

  public void loadTags(Context context) {
    RealmResults<RealmTag> realmTags = realm.where(RealmTag.class).findAll();
    timber.log.Timber.tag("TagsPresenter").d("Init, number of tags: %d", realmTags.size());

    List<TagTree.TagNode> tagNodes = new ArrayList<>();
    for (RealmTag tag : realmTags) {
      // only consider tags having entries in sense knowledge
      if (realm.where(SenseKnowledge.class).equalTo("tagUuids.val", tag.getUuid()).count() > 0) {
        tagNodes.add(new RecentTagNode(tag));
      }
    }

    RecentTagNode root = new RecentTagNode(null);
    TagTree.buildTree(root, tagNodes);

    // Starting at -1 gives the root's children depth 0. The root has a null tag, so it adds no
    // row.
    addTagTree(root, -1);

    TagItem allItem = new TagItem(null, context.getString(R.string.tags_text_all_words), 0, 0f);
    // The fixed entries are inserted after the tree is flattened, so they take positions 0 and 1
    // and every tree row moves down by two. selectTag's positions follow this final order.
    this.tagItems.add(0, allItem);
    TagItem yourWordsItem = new TagItem("tag_your_words",
      context.getString(R.string.tags_text_your_words), 0, 0f);
    this.tagItems.add(1, yourWordsItem);
  }

  private void addTagTree(RecentTagNode node, int depth) {
    if (node.getTag() != null) {
      // Tags with children get stage 0. Only childless tags compute an average from their entries.
      float stage = node.getChildren().size() != 0 ? 0 : calculateStage(node.getTag().getUuid());
      tagItems.add(new TagItem(node.getTag().getUuid(), node.getTag().getDisplayName(), depth, stage));
    }

    for(Object child : node.getChildren()) {
      addTagTree((RecentTagNode)child, depth + 1);
    }
  }

  private float calculateStage(String tagUuid) {
    List<SenseKnowledge> sks = realm.where(SenseKnowledge.class).equalTo("tagUuids.val", tagUuid).findAll();
    timber.log.Timber.tag("TagsPresenter").d("cal stage, tag: %s, num of sk: %d", tagUuid, sks.size());

    float stageSum = 0;
    for (SenseKnowledge sk : sks) {
      stageSum += sk.getKnowledge().getStage();
    }
    // Returns the mean stage; for example, stages 1, 2 and 3 give 6/3 = 2. A zero sum returns 0
    // without dividing, which also covers a tag with no entries.
    return stageSum != 0 ? stageSum / sks.size() : stageSum;
  }

  public void close() {
    if(realm != null) {
      realm.close();
    }
  }

  public List<TagItem> getTagItems() {
    return tagItems;
  }

  public void selectTag(int position) {
    // Reads the uuid field of TagItem directly. Position 0 yields null, and that null is what gets
    // stored.
    String uuid = tagItems.get(position).uuid;
    tagStore.setSelectedTag(uuid);
  }
}
