/*
 * Binds a flat list of notes to a RecyclerView, where a folder row is followed by its member notes
 * up to the next folder row. getItemViewType sends folder rows to FolderNoteHolder and other rows
 * to NormalNoteHolder, and the bind methods fill them from GeniusNoteInfo. Check state lives in
 * the selector that NoteManagerHelper returns for the current type, not in the holders. Each
 * checkbox change posts a NoteEvent on the default EventBus. Checking a folder can select its
 * members, and checking a member can update its folder. Notes show labels, type icons and
 * Fresco-loaded covers, and the type value and the isInManagerActivity flag decide which parts are
 * visible.
 */
package com.ixneren.genius.book.detail.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bignerdranch.android.multiselector.SelectableHolder;
import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusLabelInfo;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.manager.NoteManagerHelper;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.manager.GeniusNoteManager;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.model.NoteEvent;
import com.ixneren.genius.utils.DateUtils;
import com.ixneren.genius.utils.GeniusAnnotationUtil;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.velnolio.utils.DeviceUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The row order in mGeniusNoteInfos carries the folder structure. Every helper that walks children
 * treats a non-folder row as belonging to the nearest folder row above it.
 */
public class BaseNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the values for the type field. Type picks the selector used for check state and
     * decides which path, label source and text layout are used. For example, LOCAL_NOTE reads
     * getResPath and local label records, while the other values read getResourcePath and server
     * label names.
     */
    public static final int LOCAL_NOTE = 0;
    public static final int CLOUD_NOTE = 1;
    public static final int SHARE_NOTE = 2;
    public static final int CLOUD_DETAIL_NOTE = 3;
    /**
     * These are the view types. onCreateViewHolder also maps NOTE_TYPE_FOLDER_CAN_BE_EDIT to the
     * folder layout, but getItemViewType only returns NOTE_TYPE_NORMAL or NOTE_TYPE_FOLDER.
     */
    public static final int NOTE_TYPE_NORMAL = 0;
    public static final int NOTE_TYPE_FOLDER = 1;
    public static final int NOTE_TYPE_FOLDER_CAN_BE_EDIT = 3;
    /**
     * This is the hook read by the PatchProxy.proxy guards below. When a guard's result reports
     * isSupported, the method returns that result, or returns at once for void methods, and its
     * own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = BaseNoteAdapter.class.getSimpleName() + " dev";
    /**
     * This is computed once when the class loads, from the device width at that moment. For
     * example, a 1080 px wide screen gives 1080 / 17 = 63 px per label, because integer division
     * drops the .5.
     */
    public static final int LABEL_WIDTH = DeviceUtil.getWidth(ReaderBaseApplication.getInstance()) / 17;

    /**
     * The default is 0, the same as LOCAL_NOTE, until setType is called. Set it before the first
     * bind, because every selector lookup and branch reads it.
     */
    private int type ;
    /**
     * In manager mode, note checkboxes are always shown, and folder checkboxes follow the
     * teacher/shared rules in onBindFolderHolder. Labels there are listed without the expand
     * arrow.
     */
    private boolean isInManagerActivity = false;
    public GeniusConstant.QueryNoteType noteType = GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_OTHERS;
    /**
     * This starts empty but can be set to null by the two setters. getGeniusNoteInfos turns null
     * back into a new empty list.
     */
    private List<GeniusNoteInfo> mGeniusNoteInfos = new ArrayList<>();

    public BaseNoteAdapter() {
    }

    public BaseNoteAdapter(int type) {
    }

    public boolean isInManagerActivity() {
        return isInManagerActivity;
    }

    public void setInManagerActivity(boolean inManagerActivity) {
        isInManagerActivity = inManagerActivity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * This returns true only when the list is non-null and holds at least one note. Both null and
     * an empty list count as not set.
     */
    public boolean isAlreadySetData(){
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,520,new Class[0],Boolean.TYPE);
        if(patchProxyResult.isSupported){
            return (boolean)patchProxyResult.result;
        }
        return !(mGeniusNoteInfos == null || mGeniusNoteInfos.size() == 0);
    }

    public void setNoteDataSource(List<GeniusNoteInfo> temp) {
        if (PatchProxy.proxy(new Object[]{temp},this,changeQuickRedirect,false,521,new Class[]{List.class},Void.TYPE).isSupported) {
            return;
        }

        // The list is kept by reference, not copied, and may be null; getGeniusNoteInfos replaces
        // null with an empty list later. Unlike setDataWithoutReset, this also calls clearSelections() on the
        // selector for the current type before the rebind.
        mGeniusNoteInfos = temp;
        NoteManagerHelper.getInstance().getCurrentSelector(type).clearSelections();
        notifyDataSetChanged();
    }

    /**
     * Selected positions in the current selector are kept. After the swap they index into the new
     * list, so position 2 now means whatever note sits at index 2.
     */
    public void setDataWithoutReset(List<GeniusNoteInfo> temp){
        if (PatchProxy.proxy(new Object[]{temp},this,changeQuickRedirect,false,522,new Class[]{List.class},Void.TYPE).isSupported) {
            return;
        }
        mGeniusNoteInfos = temp;
        notifyDataSetChanged();
    }

    /**
     * This appends into the list object currently held, which is the caller's own list when it
     * came from setNoteDataSource or setDataWithoutReset. A null argument only triggers the
     * rebind.
     */
    public void addNoteDataSource(List<GeniusNoteInfo> temp) {
        if (PatchProxy.proxy(new Object[]{temp},this,changeQuickRedirect,false,523,new Class[]{List.class},Void.TYPE).isSupported) {
            return;
        }
        if (temp != null) {
            mGeniusNoteInfos.addAll(temp);
        }
        notifyDataSetChanged();
    }

    /**
     * The position must be within the list. A folder row returns NOTE_TYPE_FOLDER, and every other
     * row returns NOTE_TYPE_NORMAL.
     */
    @Override
    public int getItemViewType(int position) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{position},this,changeQuickRedirect,false,524,new Class[]{Integer.TYPE},Integer.TYPE);
        if(patchProxyResult.isSupported){
            return (int)patchProxyResult.result;
        }
        if (mGeniusNoteInfos.get(position).getIsFolder()) {
            return NOTE_TYPE_FOLDER;
        }
        return NOTE_TYPE_NORMAL;
    }

    /**
     * Folder and editable-folder view types both inflate item_note_folder. Any other value,
     * including NOTE_TYPE_NORMAL, inflates item_note.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent,viewType},this,changeQuickRedirect,false,525,new Class[]{ViewGroup.class,int.class},RecyclerView.ViewHolder.class);
        if(patchProxyResult.isSupported){
            return (RecyclerView.ViewHolder) patchProxyResult.result;
        }
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        if (viewType == NOTE_TYPE_FOLDER || viewType == NOTE_TYPE_FOLDER_CAN_BE_EDIT) {
            View view = mInflater.inflate(R.layout.item_note_folder, parent, false);
            return new FolderNoteHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_note, parent, false);
            return new NormalNoteHolder(view);
        }
    }

    /**
     * This dispatches on the holder class rather than the view type. Any holder that is not a
     * NormalNoteHolder is cast to FolderNoteHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder,position},this,changeQuickRedirect,false,526,new Class[]{RecyclerView.ViewHolder.class,int.class},Void.TYPE).isSupported) {
            return;
        }
        // With a null or empty list, nothing is bound and the holder keeps whatever it showed
        // before.
        if (mGeniusNoteInfos == null || mGeniusNoteInfos.isEmpty()) {
            return;
        }

        GeniusNoteInfo noteInfo = mGeniusNoteInfos.get(position);
        if (holder instanceof NormalNoteHolder) {
            onBindNormalHolder(noteInfo, (NormalNoteHolder) holder);
        } else {
            onBindFolderHolder(noteInfo, (FolderNoteHolder) holder);
        }
    }

    /**
     * A partial rebind changes one view of a note row and leaves the rest as bound. An empty
     * payload list falls back to the full bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder,position,payloads},this,changeQuickRedirect,false,527,new Class[]{RecyclerView.ViewHolder.class,int.class,List.class},Void.TYPE).isSupported) {
            return;
        }
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof NormalNoteHolder) {
                // Only the first payload is read, and folder holders ignore payloads entirely.
                // Payload types other than Integer or Bitmap do nothing.
                Object o = payloads.get(0);
                if (o instanceof Integer) {
                    switch ((Integer) o) {
                        // Integer payloads set the upload-state icon. 0 clears it, 1 shows
                        // unloaded, 2 shows uploaded, and any other value is ignored.
                        case 0:
                            ((NormalNoteHolder) holder).imgUploadState.setImageResource(0);
                            break;
                        case 1:
                            ((NormalNoteHolder) holder).imgUploadState.setImageResource(R.drawable.unloaded);
                            break;
                        case 2:
                            ((NormalNoteHolder) holder).imgUploadState.setImageResource(R.drawable.uploaded);
                            break;
                        default:
                            break;
                    }
                } else if (o instanceof Bitmap) {
                    ((NormalNoteHolder) holder).imgCover.setImageBitmap((Bitmap) o);
                }
            }
        }
    }

    /**
     * This binds a folder row in three steps: first checkbox visibility, then check state and
     * listener, then the switch arrow, name and time/description texts.
     */
    private void onBindFolderHolder(final GeniusNoteInfo noteInfo, final FolderNoteHolder holder) {
        if (PatchProxy.proxy(new Object[]{noteInfo,holder},this,changeQuickRedirect,false,528,new Class[]{GeniusNoteInfo.class,FolderNoteHolder.class},Void.TYPE).isSupported) {
            return;
        }
        // In manager mode outside CLOUD_DETAIL_NOTE, the checkbox is shown exactly when
        // isTeacher() equals GeniusAnnotationUtil.isMyShared. For example, a teacher viewing their
        // own shares sees it, and a non-teacher viewing their own shares does not.
        if (isInManagerActivity) {
            if (type != CLOUD_DETAIL_NOTE) {
                if (GeniusUserManager.INSTANCE.isTeacher()) {
                    if (GeniusAnnotationUtil.isMyShared) {
                        holder.checkBoxPre.setVisibility(View.VISIBLE);
                    } else {
                        holder.checkBoxPre.setVisibility(View.GONE);
                    }
                } else {
                    if (GeniusAnnotationUtil.isMyShared) {
                        holder.checkBoxPre.setVisibility(View.GONE);
                    } else {
                        holder.checkBoxPre.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.checkBoxPre.setVisibility(View.VISIBLE);
            }
        } else {
            // Outside manager mode, visibility follows the selector's selectable flag, so
            // checkboxes appear only once selection mode is on.
            holder.checkBoxPre.setVisibility(NoteManagerHelper.getInstance().getCurrentSelector(type).isSelectable() ? View.VISIBLE : View.GONE);
        }
        // The checkbox is bound after its visibility is set. Its state is restored even when it is
        // hidden.
        handleFolderCheckBox(holder, noteInfo);
        //SwitchIcon
        if (type == CLOUD_DETAIL_NOTE) {
            holder.imgSwitch.setVisibility(View.VISIBLE);
        } else {
            holder.imgSwitch.setVisibility(View.INVISIBLE);
        }
        // The top time view is always hidden. The time is shown in tevBottomTime by
        // handleFolderHolderTimeShow.
        holder.tevTopTime.setVisibility(View.INVISIBLE);
        holder.tevName.setText(ConstantUtil.removeParenthesis(noteInfo.getFolderName()));
        if (noteInfo.isFolderOpen()) {
            holder.imgSwitch.setImageResource(R.drawable.shrink_up);
        } else {
            holder.imgSwitch.setImageResource(R.drawable.shrink);
        }
        handleFolderHolderTimeShow(holder, noteInfo);
    }

    /**
     * This restores the folder checkbox from the selector and installs a listener that toggles
     * selection and may cascade to the folder's member rows.
     */
    private void handleFolderCheckBox(final FolderNoteHolder noteHolder, final GeniusNoteInfo info) {
        if (PatchProxy.proxy(new Object[]{noteHolder, info},this, changeQuickRedirect,false,529,new Class[]{FolderNoteHolder.class, GeniusNoteInfo.class},Void.TYPE).isSupported) {
            return;
        }
        // The adapter position is captured at bind time and reused by the listener. The listener
        // and the cascade act on this index, not on the position at click time.
        final int position = noteHolder.getAdapterPosition();
        // The old listener is removed before setChecked. Otherwise restoring the saved state would
        // fire the previous row's listener and toggle selection a second time.
        noteHolder.checkBoxPre.setOnCheckedChangeListener(null);
        // Folders are looked up with id 0L. Only notes pass their annotation id.
        noteHolder.checkBoxPre.setChecked(NoteManagerHelper.getInstance().getCurrentSelector(type).isSelected(position, 0L));
        noteHolder.checkBoxPre.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{cb, isChecked},this, changeQuickRedirect,false,547,new Class[]{CompoundButton.class, boolean.class},Void.TYPE).isSupported) {
                    return;
                }
                // Any tap turns on selection mode for this type's selector before toggling the
                // holder. This is how a first check from a hidden-mode screen starts selection.
                NoteManagerHelper.getInstance().getCurrentSelector(type).setSelectable(true);
                NoteManagerHelper.getInstance().getCurrentSelector(type).tapSelection(noteHolder);
                // The cascade to children runs after tapSelection, and only in manager mode for
                // CLOUD_DETAIL_NOTE lists.
                if (isInManagerActivity && type == BaseNoteAdapter.CLOUD_DETAIL_NOTE) {
                    notifyTheSameFolderCheckBox(info, isChecked, position);
                }
                // The event is posted after all selection changes, so listeners read the final
                // state. 101 is passed as given, together with the current type.
                EventBus.getDefault().post(new NoteEvent(101, type));
            }
        });
    }

    /**
     * This copies the folder's new check state to each row after it until the next folder row or
     * the end of the list. For example, with a folder at 2, notes at 3 and 4, and a folder at 5,
     * rows 3 and 4 are set and the walk stops at 5.
     */
    private void notifyTheSameFolderCheckBox(GeniusNoteInfo info, boolean isChecked, int position) {
        if (PatchProxy.proxy(new Object[]{info, isChecked, position},this, changeQuickRedirect,false,530,new Class[]{GeniusNoteInfo.class, boolean.class, int.class},Void.TYPE).isSupported) {
            return;
        }
        Log.d(TAG, "notifyTheSameFolderCheckBox info.getAnnotationId(): " + info.getAnnotationId() + " isChecked: " + isChecked + " position: " + position);
        List<GeniusNoteInfo> list = getGeniusNoteInfos();
        for (int i = position + 1; i < list.size(); i++) {
            if (!list.get(i).getIsFolder()) {
                // Children are keyed by position with id 0L. Each changed row is rebound so its
                // checkbox redraws from the selector.
                NoteManagerHelper.getInstance().getCurrentSelector(type).setSelected(i, 0L, isChecked);
                notifyItemChanged(i);
            } else {
                break;
            }
        }
    }

    /**
     * For a note inside a folder, this walks up to the nearest folder row above it and updates
     * only that folder. Notes outside a folder, and folder rows, are left alone.
     */
    private void notifyTheFolderReset(GeniusNoteInfo info, boolean isChecked, int position) {
        if (PatchProxy.proxy(new Object[]{info, isChecked, position},this, changeQuickRedirect,false,531,new Class[]{GeniusNoteInfo.class, boolean.class, int.class},Void.TYPE).isSupported) {
            return;
        }
        List<GeniusNoteInfo> list = getGeniusNoteInfos();
        if (!info.getIsFolder() && info.isInFolder()) {
            // The walk starts just above the note and stops at the first folder found or at index
            // 0. The size check also keeps a stale position from reading past the end.
            for (int i = position - 1; i >= 0 && i < list.size(); i--) {
                if (list.get(i).getIsFolder()) {
                    if (isChecked) {
                        // Checking a child selects the folder only when checkAllChild reports
                        // every member selected. This works because tapSelection has already
                        // counted the tapped child. For example, with a folder at 2 and notes at 3
                        // and 4, checking 4 while 3 is selected selects 2.
                        if (checkAllChild(i)) {
                            NoteManagerHelper.getInstance().getCurrentSelector(type).setSelected(i, 0L, true);
                        }
                    } else {
                        // Unchecking any child always clears the folder, whatever the other
                        // children's state.
                        NoteManagerHelper.getInstance().getCurrentSelector(type).setSelected(i, 0L, false);
                    }
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    // true only when the folder has at least one child and every child is selected
    private boolean checkAllChild(int folderPosition) {
        // This walks from the row after the folder until the next folder row or the end of the
        // list. It returns false as soon as a child's position is missing from
        // getSelectedPositions. For example, a folder as the last row has no children and gives
        // false, and a folder at 2 with 3 and 4 selected and a folder at 5 gives true.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{folderPosition},this,changeQuickRedirect,false,532,new Class[]{Integer.TYPE},Boolean.TYPE);
        if(patchProxyResult.isSupported){
            return (boolean)patchProxyResult.result;
        }
        List<GeniusNoteInfo> list = getGeniusNoteInfos();
        int i = folderPosition + 1;
        boolean hasChild = false;
        for (; i < list.size(); i++) {
            if (list.get(i).getIsFolder()) {
                return hasChild;
            }
            if (!NoteManagerHelper.getInstance().getCurrentSelector(getType()).getSelectedPositions().contains(i)) {
                return false;
            }
            hasChild = true;
        }
        return hasChild;
    }

    /**
     * This runs after the note's page and time are set and overrides them for shared and
     * cloud-detail lists. SHARE_NOTE and CLOUD_DETAIL_NOTE take identical branches. A teacher
     * viewing others' notes sees the relative time in the page slot and the author's userName in
     * the time slot. Own shares get only the time slot rewritten with the same relative time.
     */
    private void handleNormalHolderTimeShow(NormalNoteHolder holder, GeniusNoteInfo info) {
        if (PatchProxy.proxy(new Object[]{holder, info},this, changeQuickRedirect,false,533,new Class[]{NormalNoteHolder.class, GeniusNoteInfo.class},Void.TYPE).isSupported) {
            return;
        }
        if (type == SHARE_NOTE) {
            if (GeniusUserManager.INSTANCE.isTeacher() && !GeniusAnnotationUtil.isMyShared) {
                holder.tevPage.setText(DateUtils.timeAgo(info.getDate()));
                holder.tevTime.setText(info.userName);
            } else {
                if (GeniusAnnotationUtil.isMyShared) {
                    holder.tevTime.setText(DateUtils.timeAgo(info.getDate()));
                }
            }
        } else if (type == CLOUD_DETAIL_NOTE) {
            if (GeniusUserManager.INSTANCE.isTeacher() && !GeniusAnnotationUtil.isMyShared) {
                holder.tevPage.setText(DateUtils.timeAgo(info.getDate()));
                holder.tevTime.setText(info.userName);
            } else {
                if (GeniusAnnotationUtil.isMyShared) {
                    holder.tevTime.setText(DateUtils.timeAgo(info.getDate()));
                }
            }
        }
    }

    /**
     * The bottom time always shows the relative time of getDate. Only the description line depends
     * on role, isMyShared and type.
     */
    private void handleFolderHolderTimeShow(FolderNoteHolder holder, GeniusNoteInfo info) {
        if (PatchProxy.proxy(new Object[]{holder, info},this, changeQuickRedirect,false,534,new Class[]{FolderNoteHolder.class, GeniusNoteInfo.class},Void.TYPE).isSupported) {
            return;
        }
        holder.tevBottomTime.setText(DateUtils.timeAgo(info.getDate()));
        if (GeniusUserManager.INSTANCE.isTeacher()) {
            if (GeniusAnnotationUtil.isMyShared) {
                holder.tevDes.setVisibility(View.INVISIBLE);
            } else {
                if (type == CLOUD_DETAIL_NOTE) {
                    holder.tevDes.setVisibility(View.INVISIBLE);
                } else {
                    holder.tevDes.setVisibility(View.VISIBLE);
                    // This shows the submitted count as current/total members, followed by the
                    // deadline. getExpireTime is used as epoch milliseconds for the Date.
                    holder.tevDes.setText("已提交: " + info.getCurrentMember() + "/" + info.getTotalMember() + "人 截止日期: " + ConstantUtil.convert2NormalTime(new Date(info.getExpireTime())));
                }
            }
        } else {
            if (GeniusAnnotationUtil.isMyShared) {
                holder.tevDes.setVisibility(View.VISIBLE);
                holder.tevDes.setText("截止日期: " + ConstantUtil.convert2NormalTime(new Date(info.getExpireTime())));
            } else {
                holder.tevDes.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * This binds a note row in a fixed order: upload state, checkbox, type icon, content, postil,
     * cover, page and time, labels, the label-toggle click, and finally the shared-list time
     * override. The page number is pageIndex minus the current book's body_start_page plus 2,
     * floored at 0. For example, pageIndex 10 with start 5 shows 7, and pageIndex 2 with start 5
     * shows 0.
     */
    private void onBindNormalHolder(final GeniusNoteInfo info, final NormalNoteHolder noteHolder) {
        if (PatchProxy.proxy(new Object[]{info, noteHolder},this, changeQuickRedirect,false,535,new Class[]{GeniusNoteInfo.class, NormalNoteHolder.class},Void.TYPE).isSupported) {
            return;
        }
        if (info == null) {
            return;
        }

        // The position is captured once for the checkbox listener and the cover load. A later move
        // in the list does not update it.
        final int position = noteHolder.getAdapterPosition();
        //本地笔记显示同步状态
        if (type == LOCAL_NOTE) {
            // Only local notes show the upload-state icon. The payload bind can later change its
            // image without a full rebind.
            noteHolder.imgUploadState.setVisibility(View.VISIBLE);
        } else {
            noteHolder.imgUploadState.setVisibility(View.GONE);
        }

        if (isInManagerActivity) {
            noteHolder.checkBoxPre.setVisibility(View.VISIBLE);
        } else {
            noteHolder.checkBoxPre.setVisibility(NoteManagerHelper.getInstance().getCurrentSelector(type).isSelectable() ? View.VISIBLE : View.GONE);
        }

        // The listener is detached while restoring state so setChecked does not toggle selection
        // again. Notes use their annotation id as the key, or 0 when it is null.
        noteHolder.checkBoxPre.setOnCheckedChangeListener(null);
        noteHolder.checkBoxPre.setChecked(NoteManagerHelper.getInstance().getCurrentSelector(type).isSelected(position, info.getAnnotationId() != null ? info.getAnnotationId() : 0));
        noteHolder.checkBoxPre.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{cb, isChecked},this, changeQuickRedirect,false,548,new Class[]{CompoundButton.class, boolean.class},Void.TYPE).isSupported) {
                    return;
                }
                NoteManagerHelper.getInstance().getCurrentSelector(type).setSelectable(true);
                NoteManagerHelper.getInstance().getCurrentSelector(type).tapSelection(noteHolder);
                // notifyTheFolderReset must come after tapSelection, because checkAllChild reads
                // the selection that includes this tap.
                notifyTheFolderReset(info, isChecked,position);
                EventBus.getDefault().post(new NoteEvent(101, type));
            }
        });

        //设置笔记类型图标
        setNoteTypeImg(info, (ImageView) noteHolder.imgNoteType);

        // Cloud notes get the uploaded icon and all others get none. This is set after
        // setNoteTypeImg, and a later Integer payload can replace it.
        if (info.getIsCloudNote()) {
            noteHolder.imgUploadState.setImageResource(R.drawable.uploaded);
        } else {
            noteHolder.imgUploadState.setImageDrawable(null);
        }

        //笔记选中的文本
        if (TextUtils.isEmpty(info.getContent())) {
            noteHolder.tevSelectText.setVisibility(View.GONE);
        } else {
            noteHolder.tevSelectText.setVisibility(View.VISIBLE);
            // For note type 1, the value setNoteTypeImg shows as crossed highlight, newlines in
            // the selected text are replaced with tabs before display.
            if (info.getType() == 1) {
                noteHolder.tevSelectText.setText(info.getContent().replace("\n", "\t"));
            } else {
                noteHolder.tevSelectText.setText(info.getContent());
            }
        }

        //笔记注释
        noteHolder.tevPostil.setVisibility(View.VISIBLE);
        // A null or empty postil shows the placeholder string resource instead of blank text.
        if (TextUtils.isEmpty(info.getPostil()) || "".equals(info.getPostil())) {
            noteHolder.tevPostil.setText(R.string.note_info_empty_postil_tip);
        } else {
            noteHolder.tevPostil.setText(info.getPostil());
        }

        // setImageURI("") clears any image left by the previous use of this recycled holder. When
        // the path is empty, no load follows and the cover stays cleared.
        if (ConstantUtil.isWithAttachResourceNote(info.getType())) {
            noteHolder.imgCover.setVisibility(View.VISIBLE);
            noteHolder.imgCover.setImageURI("");
            String path = "";
            // Local lists read the note's local resource path, and every other type reads its
            // resource path.
            if (type == LOCAL_NOTE) {
                path = info.getResPath();
            } else {
                path = info.getResourcePath();
            }
            if (!TextUtils.isEmpty(path)) {
                loadImg(path, noteHolder.imgCover, info.getType(),position);
            }
        } else {
            noteHolder.imgCover.setVisibility(View.GONE);
        }

        //第几页
        noteHolder.tevPage.setText(String.format(noteHolder.tevPage.getContext().getString(R.string.page_num)
                , Math.max(0,info.getPageIndex() - GeniusBookUtil.currentBookItem.body_start_page + 2)));
        //多久前
        noteHolder.tevTime.setText(DateUtils.timeAgo(info.getDate()));
        // Local label objects are resolved from the label id strings. Each id must parse as a
        // long, and ids with no matching local record are dropped. Server labels are used as the
        // plain name list from the note.
        final List<GeniusLabelInfo> localNoteLabels = new ArrayList<>();
        final List<String> netNoteLabels = info.getLabelNames();
        if (info.getLabelIds() != null) {
            for (String labelId : info.getLabelIds()) {
                GeniusLabelInfo temp = GeniusNoteManager.queryGeniusLabelInfoBylabelServerId(Long.parseLong(labelId));
                if (temp != null) {
                    localNoteLabels.add(temp);
                }
            }
        } else {
            localNoteLabels.clear();
        }

        // In manager mode the expand arrow is hidden and the full label list is shown with no
        // three-label cap. Local lists use the resolved records, and others use the server names.
        if (isInManagerActivity) {
            //管理页面不显示本地联网箭头
            noteHolder.iv_show.setVisibility(View.GONE);
            if (type == LOCAL_NOTE) {
                //管理页显示本地标签
                if (localNoteLabels.size() <= 0) {
                    noteHolder.ll_lebals.setVisibility(View.GONE);
                } else {
                    noteHolder.ll_lebals.setVisibility(View.VISIBLE);
                    addLocalLabelsTextView(localNoteLabels, noteHolder.ll_lebals);
                }
            } else {
                //管理页显示网络标签
                if (netNoteLabels != null && netNoteLabels.size() > 0) {
                    noteHolder.ll_lebals.setVisibility(View.VISIBLE);
                    addSeverLabelsTextView(netNoteLabels, noteHolder.ll_lebals);
                } else {
                    noteHolder.ll_lebals.setVisibility(View.GONE);
                }
            }
        } else {
            //笔记标签
            noteLabelsShow(noteHolder, (List) (type == LOCAL_NOTE ? localNoteLabels : netNoteLabels));
        }

        //设计标签点击
        noteHolder.iv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v},this, changeQuickRedirect,false,549,new Class[]{View.class},Void.TYPE).isSupported) {
                    return;
                }
                // This toggles between collapsed and expanded labels. With more than three
                // children shown, it collapses to the first three and shows the page and time.
                // Otherwise it expands to the full list and hides the page and time so the labels
                // have room. The second argument to saveNoteTagLog is 0 on collapse and 1 on
                // expand.
                if (noteHolder.ll_lebals.getChildCount() > 3) {
                    noteHolder.iv_show.setImageResource(R.drawable.tag_triangle_show);
                    if (type == LOCAL_NOTE) {
                        // A child count above 3 means the source list had more than three labels,
                        // since each label added one view. So subList(0, 3) stays in range.
                        addLocalLabelsTextView(localNoteLabels.subList(0, 3), noteHolder.ll_lebals);
                    } else if (netNoteLabels != null) {
                        addSeverLabelsTextView(netNoteLabels.subList(0, 3), noteHolder.ll_lebals);
                    }
                    LogManager.saveNoteTagLog(info, 0);
                    setTimeVisibility(View.VISIBLE, noteHolder.tevPage, noteHolder.tevTime);
                } else {
                    noteHolder.iv_show.setImageResource(R.drawable.tag_triangle);
                    if (type == LOCAL_NOTE) {
                        addLocalLabelsTextView(localNoteLabels, noteHolder.ll_lebals);
                    } else {
                        addSeverLabelsTextView(netNoteLabels, noteHolder.ll_lebals);
                    }
                    LogManager.saveNoteTagLog(info, 1);
                    setTimeVisibility(View.INVISIBLE, noteHolder.tevPage, noteHolder.tevTime);
                }

            }
        });

        // This must run last, because it rewrites the page and time texts set earlier in this
        // method for shared and cloud-detail lists.
        handleNormalHolderTimeShow(noteHolder, info);

    }

    /**
     * The element type of labelsT must match type: GeniusLabelInfo for LOCAL_NOTE and String
     * otherwise. The unchecked casts below depend on that.
     */
    public <T> void noteLabelsShow(NormalNoteHolder noteHolder, List<T> labelsT) {
        if (PatchProxy.proxy(new Object[]{noteHolder, labelsT},this, changeQuickRedirect,false,536,new Class[]{NormalNoteHolder.class, List.class},Void.TYPE).isSupported) {
            return;
        }

        //笔记标签
        if (labelsT != null && labelsT.size() > 0) {
            // One to three labels are shown in full with no arrow. For example, two labels give
            // two chips and a hidden iv_show.
            if (labelsT.size() > 0 && labelsT.size() <= 3) {
                noteHolder.iv_show.setVisibility(View.GONE);
                noteHolder.ll_lebals.setVisibility(View.VISIBLE);
                setTimeVisibility(View.VISIBLE, noteHolder.tevPage, noteHolder.tevTime);
                if (type == LOCAL_NOTE) {
                    addLocalLabelsTextView((List<GeniusLabelInfo>) labelsT, noteHolder.ll_lebals);
                } else {
                    addSeverLabelsTextView((List<String>) labelsT, noteHolder.ll_lebals);
                }
            } else {
                // With more than three labels, only the first three are shown and the arrow is set
                // to its collapsed icon. The click listener then toggles to the full list.
                noteHolder.iv_show.setVisibility(View.VISIBLE);
                noteHolder.iv_show.setImageResource(R.drawable.tag_triangle_show);
                noteHolder.ll_lebals.setVisibility(View.VISIBLE);
                setTimeVisibility(View.VISIBLE, noteHolder.tevPage, noteHolder.tevTime);
                if (type == LOCAL_NOTE) {
                    addLocalLabelsTextView((List<GeniusLabelInfo>) labelsT.subList(0, 3), noteHolder.ll_lebals);
                } else {
                    addSeverLabelsTextView((List<String>) labelsT.subList(0, 3), noteHolder.ll_lebals);
                }
            }
        } else {
            noteHolder.iv_show.setVisibility(View.GONE);
            noteHolder.ll_lebals.setVisibility(View.GONE);
        }

    }

    /**
     * A null array is ignored, but a null element inside it would be dereferenced.
     */
    public void setTimeVisibility(int visibility, TextView... textViews) {
        if (PatchProxy.proxy(new Object[]{visibility, textViews},this, changeQuickRedirect,false,537,new Class[]{int.class, TextView[].class},Void.TYPE).isSupported) {
            return;
        }
        if (textViews == null) return;
        for (TextView tev : textViews) {
            tev.setVisibility(visibility);
        }
    }

    //远程标签
    private void addSeverLabelsTextView(List<String> severLabels, ViewGroup linearLayout) {

        if (PatchProxy.proxy(new Object[]{severLabels, linearLayout},this, changeQuickRedirect,false,538,new Class[]{List.class, ViewGroup.class},Void.TYPE).isSupported) {
            return;
        }

        // An empty or null list returns before removeAllViews, so old chips stay in the layout.
        // The callers hide the layout in that case. Empty label strings are skipped.
        if (severLabels == null || severLabels.isEmpty()) {
            return;
        }
        linearLayout.removeAllViews();
        for (final String label : severLabels) {
            if (!TextUtils.isEmpty(label)) {
                linearLayout.addView(createLabelView(label));
            }
        }
    }

    //本地标签
    public void addLocalLabelsTextView(List<GeniusLabelInfo> labelInfos, ViewGroup linearLayout) {
        // As with server labels, an empty list leaves existing chips in place, and null entries
        // are skipped.
        if (PatchProxy.proxy(new Object[]{labelInfos, linearLayout},this, changeQuickRedirect,false,539,new Class[]{List.class, ViewGroup.class},Void.TYPE).isSupported) {
            return;
        }
        if (labelInfos == null || labelInfos.isEmpty()) {
            return;
        }
        linearLayout.removeAllViews();
        for (final GeniusLabelInfo label : labelInfos) {
            if (label == null) {
                continue;
            }
            linearLayout.addView(createLabelView(label.getLabelContent()));
        }
    }

    /**
     * This builds one chip from code rather than a layout. Its context is the application
     * instance, not the list's context.
     */
    private TextView createLabelView(String content) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{content},this,changeQuickRedirect,false,540,new Class[]{String.class},TextView.class);
        if(patchProxyResult.isSupported){
            return (TextView) patchProxyResult.result;
        }
        TextView child = new TextView(ReaderBaseApplication.getInstance());
        child.setText(content);
        child.setGravity(Gravity.CENTER);
        child.setTextColor(Color.WHITE);
        child.setTextSize(12f);
        child.setBackgroundResource(R.drawable.label_show_bg);
        // setPadding and setMargins take raw pixels, so these gaps do not scale with density.
        // setTextSize(12f) is in sp.
        child.setPadding(5, 3, 5, 3);

        // Every chip has the same fixed width LABEL_WIDTH, so long label text wraps or is clipped.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LABEL_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(5, 0, 5, 0);

        child.setLayoutParams(lp);
        return child;
    }

    /**
     * The choice depends on whether the path starts with "http", which also matches https, and
     * whether the note type is 18. That is the value setNoteTypeImg maps to the video icon. Remote
     * paths of type 18 are cleared instead of loaded. Local files of type 18 are decoded resized
     * to 50x50, and all other images load from their full URI with animations autoplaying.
     */
    public void loadImg(String path, SimpleDraweeView picImg, int type,int position) {
        if (PatchProxy.proxy(new Object[]{path, picImg, type,position},this, changeQuickRedirect,false,541,new Class[]{String.class, SimpleDraweeView.class, int.class, int.class},Void.TYPE).isSupported) {
            return;
        }
        if (path.startsWith("http")) {
            if (type == 18) {
                picImg.setImageBitmap(null);
            } else {
                Uri uri = Uri.parse(path);
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true)
                        .build();
                picImg.setController(controller);
            }
        } else {
            if (type == 18) {
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(path)))
                        .setResizeOptions(new ResizeOptions(50, 50))
                        .build();
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setAutoPlayAnimations(true)
                        .build();
                picImg.setController(controller);
            } else {
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.fromFile(new File(path)))
                        .setAutoPlayAnimations(true)
                        .build();
                picImg.setController(controller);
            }
        }
    }

    private void getVideoBitmap(final String url,final int position){
        if (PatchProxy.proxy(new Object[]{url,position},this, changeQuickRedirect,false,542,new Class[]{String.class,int.class},Void.TYPE).isSupported) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,550,new Class[]{},Void.TYPE).isSupported) {
                    return;
                }
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    //根据文件路径获取缩略图
                    retriever.setDataSource(url, new HashMap());
                    //获得第一帧图片
                    Bitmap bitmap = retriever.getFrameAtTime();
                    if (bitmap != null){
                        final Bitmap finalBitmap = ThumbnailUtils.extractThumbnail(bitmap, 50, 50, 2);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,551,new Class[]{},Void.TYPE).isSupported) {
                                    return;
                                }
                                notifyItemChanged(position, finalBitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * The local type variable hides the adapter's type field, so this reads the note's own type.
     * Values not listed leave the image view unchanged.
     */
    private void setNoteTypeImg(GeniusNoteInfo item, ImageView img) {
        if (PatchProxy.proxy(new Object[]{item, img},this, changeQuickRedirect,false,543,new Class[]{GeniusNoteInfo.class, ImageView.class},Void.TYPE).isSupported) {
            return;
        }
        int type = item.getType();
        if (type == 7) {
            img.setImageResource(R.drawable.note_text);
        } else if (type == 19) {
            img.setImageResource(R.drawable.note_image);
        } else if (type == 18) {
            img.setImageResource(R.drawable.note_video);
        } else if (type == 17) {
            img.setImageResource(R.drawable.note_audio);
        } else if (type == 1) {
            img.setImageResource(R.drawable.note_crossed_highlight);
        } else if (type == 13) {
            img.setImageResource(R.drawable.note_brush_in);
        } else if (type == 14) {
            img.setImageResource(R.drawable.note_link);
        } else if (type == 11) {
            // Type 11 picks its icon from getFile_type. Exact matches on the four names get
            // document icons, and anything else, including null, gets note_pc_link.
            if (TextUtils.equals(item.getFile_type(), "word")) {
                img.setImageResource(R.drawable.note_word);
            } else if (TextUtils.equals(item.getFile_type(), "excel")) {
                img.setImageResource(R.drawable.note_excel);
            } else if (TextUtils.equals(item.getFile_type(), "pdf")) {
                img.setImageResource(R.drawable.note_pdf);
            } else if (TextUtils.equals(item.getFile_type(), "ppt")) {
                img.setImageResource(R.drawable.note_ppt);
            } else {
                img.setImageResource(R.drawable.note_pc_link);
            }
        }
    }

    /**
     * This is the only accessor that repairs a null list, so other methods reach the data through
     * it. It returns the held list itself, not a copy.
     */
    public List<GeniusNoteInfo> getGeniusNoteInfos() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,544,new Class[0],List.class);
        if(patchProxyResult.isSupported){
            return (List<GeniusNoteInfo>)patchProxyResult.result;
        }
        if (mGeniusNoteInfos == null) {
            mGeniusNoteInfos = new ArrayList<>();
        }
        return mGeniusNoteInfos;
    }

    /**
     * The count goes through getGeniusNoteInfos, so a null list counts as 0 rows instead of
     * throwing.
     */
    @Override
    public int getItemCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,545,new Class[0],Integer.TYPE);
        if(patchProxyResult.isSupported){
            return (int)patchProxyResult.result;
        }
        return getGeniusNoteInfos().size();
    }

    /**
     * Keeps the selectable and activated flags required by interface SelectableHolder. They are stored only here
     * and have no effect on the views.
     */
    public static class NormalNoteHolder extends RecyclerView.ViewHolder implements SelectableHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        CheckBox checkBoxPre;
        ImageView imgNoteType;
        ImageView imgUploadState;
        TextView tevPage;
        TextView tevTime;
        TextView tevSelectText;
        TextView tevPostil;
        SimpleDraweeView imgCover;
        Space childSpace;
        LinearLayout ll_lebals;
        ImageView iv_show;
        private boolean selectable;
        private boolean activated;

        /**
         * Views come from item_note. A missing id would leave that field null and fail in the bind
         * methods.
         */
        public NormalNoteHolder(View itemView) {
            super(itemView);
            checkBoxPre = (CheckBox) itemView.findViewById(R.id.select_box);
            imgNoteType = (ImageView) itemView.findViewById(R.id.note_type);
            imgUploadState = (ImageView) itemView.findViewById(R.id.img_upload);
            tevSelectText = (TextView) itemView.findViewById(R.id.tev_content);
            tevPostil = (TextView) itemView.findViewById(R.id.tev_postil);
            imgCover = (SimpleDraweeView) itemView.findViewById(R.id.img_cover);
            tevPage = (TextView) itemView.findViewById(R.id.tev_page_num);
            tevTime = (TextView) itemView.findViewById(R.id.tev_time);
            childSpace = (Space) itemView.findViewById(R.id.child_space);

            ll_lebals = (LinearLayout) itemView.findViewById(R.id.ll_lebals);
            iv_show = (ImageView) itemView.findViewById(R.id.iv_show);
        }

        @Override
        public void setSelectable(boolean selectable) {
            this.selectable = selectable;
        }

        public boolean isSelectable() {
            return selectable;
        }

        @Override
        public void setActivated(boolean activated) {
            this.activated = activated;
        }

        public boolean isActivated() {
            return activated;
        }
    }

    /**
     * This holder is for item_note_folder rows. Like the note holder, it only stores the
     * SelectableHolder flags.
     */
    public static class FolderNoteHolder extends RecyclerView.ViewHolder implements SelectableHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        CheckBox checkBoxPre;
        TextView tevName;
        TextView tevTopTime;
        ImageView imgSwitch;
        TextView tevDes;
        TextView tevBottomTime;
        private boolean selectable;
        private boolean activated;

        public FolderNoteHolder(View itemView) {
            super(itemView);
            checkBoxPre = (CheckBox) itemView.findViewById(R.id.select_box);
            tevName = (TextView) itemView.findViewById(R.id.tev_name);
            tevTopTime = (TextView) itemView.findViewById(R.id.tev_time_top);
            imgSwitch = (ImageView) itemView.findViewById(R.id.img_switch);
            tevDes = (TextView) itemView.findViewById(R.id.tev_des);
            tevBottomTime = (TextView) itemView.findViewById(R.id.tev_time_bottom);
        }

        @Override
        public void setSelectable(boolean selectable) {
            this.selectable = selectable;
        }

        public boolean isSelectable() {
            return selectable;
        }

        @Override
        public void setActivated(boolean activated) {
            this.activated = activated;
        }

        public boolean isActivated() {
            return activated;
        }
    }

    /**
     * Selected positions are mapped to notes in the order getSelectedPositions returns them. For
     * example, positions [4, 1] give the note at 4 and then the note at 1.
     */
    public ArrayList<GeniusNoteInfo> getSelectNoteInfos() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,546,new Class[0],ArrayList.class);
        if(patchProxyResult.isSupported){
            return (ArrayList<GeniusNoteInfo>) patchProxyResult.result;
        }
        ArrayList<GeniusNoteInfo> noteInfos = new ArrayList<>();
        List<Integer> selectIds = NoteManagerHelper.getInstance().getCurrentSelector(type).getSelectedPositions();
        // With nothing selected, the result is a new empty list, not null.
        if (selectIds.size() <= 0) {
            return noteInfos;
        }
        for (int i = 0; i < selectIds.size(); i++) {
            // Each selected position must still be valid in the current list. Positions that
            // outlive a data swap throw here.
            noteInfos.add(getGeniusNoteInfos().get(selectIds.get(i)));
        }
        return noteInfos;
    }


}
