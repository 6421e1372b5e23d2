/*
 * Builds, configures and shows the annotation, preview, tip, note-folder and sharing dialogs of
 * the book detail screen through one shared instance from getInstance. Each show method first asks
 * PatchProxy whether a patch takes over. If not, it either delegates to an overload or constructs
 * the dialog (mostly with R.style.DialogTheme), sets the owner activity, attaches the caller's
 * listener and data, and calls showCommonDialog. Methods that return the dialog give the caller a
 * handle to an already showing dialog; the void ones give none. Overloads without a trailing
 * boolean forward false to their sibling, so the building steps live in one method.
 */
package com.ixneren.genius.book.detail.utils;

import android.app.Activity;
import android.content.Context;

import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.bean.ShareSelectAdapterBean;
import com.ixneren.genius.book.detail.dialog.AudioPlayPostilDialog;
import com.ixneren.genius.book.detail.dialog.MediaDialog;
import com.ixneren.genius.book.detail.dialog.Move2ShareFolderDialog;
import com.ixneren.genius.book.detail.dialog.NoteFolderDialog;
import com.ixneren.genius.book.detail.dialog.PhotoSelectDialog;
import com.ixneren.genius.book.detail.dialog.PreviewLineDialog;
import com.ixneren.genius.book.detail.dialog.PreviewMediaDialog;
import com.ixneren.genius.book.detail.dialog.PreviewPhotoSelectDialog;
import com.ixneren.genius.book.detail.dialog.PreviewTextDialog;
import com.ixneren.genius.book.detail.dialog.ReadOnlyLineDialog;
import com.ixneren.genius.book.detail.dialog.TextNormalDialog;
import com.ixneren.genius.book.detail.dialog.TipDialog;
import com.ixneren.genius.book.detail.dialog.UploadAndShareDialog;
import com.ixneren.genius.book.detail.listener.AnnotationListener;
import com.ixneren.genius.book.detail.listener.NoteDialogOperateListener;
import com.ixneren.genius.book.detail.listener.NoteFolderDialogListener;
import com.ixneren.genius.book.detail.listener.OnDialogClickListener;
import com.ixneren.genius.book.detail.listener.OnItemClickListener;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class DialogPlusUtils {
    /**
     * Read by every PatchProxy.proxy call in this class; when PatchProxy reports isSupported, the
     * method returns the patched result (or nothing) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Single shared instance, created lazily by getInstance and never reset in this class.
     */
    private static DialogPlusUtils dialogPlusUtils = null;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private DialogPlusUtils() {

    }

    public static DialogPlusUtils getInstance() {
        // Passes null as the target and true as the static flag because getInstance is static; a
        // patched result replaces the singleton lookup entirely.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1225, new Class[0], DialogPlusUtils.class);
        if (proxy.isSupported) {
            return (DialogPlusUtils) proxy.result;
        }
        // Plain null check with no locking: the first caller creates the instance and later calls
        // reuse the same object.
        if (dialogPlusUtils == null) {
            dialogPlusUtils = new DialogPlusUtils();
        }
        return dialogPlusUtils;
    }

    /**
     * Shows a TextNormalDialog wired to annotationListener; being void, it leaves the caller no
     * reference to the dialog.
     */
    public void showNormalTextDialog(Activity activity, AnnotationListener annotationListener) {
        if (!PatchProxy.proxy(new Object[]{activity, annotationListener}, this, changeQuickRedirect, false, 1226, new Class[]{Activity.class, AnnotationListener.class}, Void.TYPE).isSupported) {
            TextNormalDialog emptyDialog = new TextNormalDialog(activity, R.style.DialogTheme);
            // Owner activity and listener are set before showCommonDialog, and the methods below
            // keep the same order. Moving a setter after it would show the dialog before that
            // setter runs.
            emptyDialog.setOwnerActivity(activity);
            emptyDialog.setAnnotationListener(annotationListener);
            emptyDialog.showCommonDialog();
        }
    }

    /**
     * Same steps as showNormalTextDialog, but returns the shown PhotoSelectDialog so the caller
     * can keep a reference to it.
     */
    public PhotoSelectDialog showPhotoDialog(Activity activity, AnnotationListener annotationListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, annotationListener}, this, changeQuickRedirect, false, 1227, new Class[]{Activity.class, AnnotationListener.class}, PhotoSelectDialog.class);
        if (proxy.isSupported) {
            return (PhotoSelectDialog) proxy.result;
        }
        PhotoSelectDialog emptyDialog = new PhotoSelectDialog(activity, R.style.DialogTheme);
        emptyDialog.setOwnerActivity(activity);
        emptyDialog.setAnnotationListener(annotationListener);
        emptyDialog.showCommonDialog();
        return emptyDialog;
    }

    /**
     * Like showPhotoDialog, but for MediaDialog; the returned dialog is already showing.
     */
    public MediaDialog showMediaDialog(Activity activity, AnnotationListener annotationListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, annotationListener}, this, changeQuickRedirect, false, 1228, new Class[]{Activity.class, AnnotationListener.class}, MediaDialog.class);
        if (proxy.isSupported) {
            return (MediaDialog) proxy.result;
        }
        MediaDialog emptyDialog = new MediaDialog(activity, R.style.DialogTheme);
        emptyDialog.setOwnerActivity(activity);
        emptyDialog.setAnnotationListener(annotationListener);
        emptyDialog.showCommonDialog();
        return emptyDialog;
    }

    /**
     * Shows an AudioPlayPostilDialog for the audio path str and the given annotationInfo; z and z2
     * go straight to the dialog's constructor.
     */
    public AudioPlayPostilDialog showAudioDialog(Activity activity, String str, AnnotationInfo annotationInfo, AnnotationListener annotationListener, boolean z, boolean z2) {
        // The booleans are packed as Byte 1 or 0 in the argument array, while Boolean.TYPE still
        // describes them in the parameter type array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, str, annotationInfo, annotationListener, Byte.valueOf(z ? (byte) 1 : 0), Byte.valueOf(z2 ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1229, new Class[]{Activity.class, String.class, AnnotationInfo.class, AnnotationListener.class, Boolean.TYPE, Boolean.TYPE}, AudioPlayPostilDialog.class);
        if (proxy.isSupported) {
            return (AudioPlayPostilDialog) proxy.result;
        }
        AudioPlayPostilDialog emptyDialog = new AudioPlayPostilDialog(activity, R.style.DialogTheme, z, z2);
        emptyDialog.setOwnerActivity(activity);
        emptyDialog.setAnnotationListener(annotationListener);
        // setAudioPath and setAnnotationInfo both run before showCommonDialog; moving either after
        // it would display the dialog before it receives its audio path or annotation.
        emptyDialog.setAudioPath(str);
        emptyDialog.setAnnotationInfo(annotationInfo);
        emptyDialog.showCommonDialog();
        return emptyDialog;
    }

    /**
     * Overload with an extra int i placed between the booleans. z, i, z2 and z3 all go to the
     * other AudioPlayPostilDialog constructor, and the remaining steps match the other
     * showAudioDialog.
     */
    public AudioPlayPostilDialog showAudioDialog(Activity activity, String str, AnnotationInfo annotationInfo, AnnotationListener annotationListener, boolean z, int i, boolean z2, boolean z3) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, str, annotationInfo, annotationListener, Byte.valueOf(z ? (byte) 1 : 0), Integer.valueOf(i), Byte.valueOf(z2 ? (byte) 1 : 0), Byte.valueOf(z3 ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1230, new Class[]{Activity.class, String.class, AnnotationInfo.class, AnnotationListener.class, Boolean.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, AudioPlayPostilDialog.class);
        if (proxy.isSupported) {
            return (AudioPlayPostilDialog) proxy.result;
        }
        AudioPlayPostilDialog emptyDialog = new AudioPlayPostilDialog(activity, R.style.DialogTheme, z, i, z2, z3);
        emptyDialog.setOwnerActivity(activity);
        emptyDialog.setAnnotationListener(annotationListener);
        emptyDialog.setAudioPath(str);
        emptyDialog.setAnnotationInfo(annotationInfo);
        emptyDialog.showCommonDialog();
        return emptyDialog;
    }

    /**
     * Delegates to the four-argument overload with z = false; both methods consult PatchProxy, so
     * a patch on either one can take over.
     */
    public PreviewTextDialog showPreviewTextDialog(Activity activity, AnnotationInfo annotationInfo, AnnotationListener annotationListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, annotationInfo, annotationListener}, this, changeQuickRedirect, false, 1231, new Class[]{Activity.class, AnnotationInfo.class, AnnotationListener.class}, PreviewTextDialog.class);
        if (proxy.isSupported) {
            return (PreviewTextDialog) proxy.result;
        }
        return showPreviewTextDialog(activity, annotationInfo, annotationListener, false);
    }

    /**
     * Builds a PreviewTextDialog whose constructor receives both annotationInfo and the flag z,
     * then shows it and returns it.
     */
    public PreviewTextDialog showPreviewTextDialog(Activity activity, AnnotationInfo annotationInfo, AnnotationListener annotationListener, boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, annotationInfo, annotationListener, Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1232, new Class[]{Activity.class, AnnotationInfo.class, AnnotationListener.class, Boolean.TYPE}, PreviewTextDialog.class);
        if (proxy.isSupported) {
            return (PreviewTextDialog) proxy.result;
        }
        PreviewTextDialog emptyDialog = new PreviewTextDialog(activity, R.style.DialogTheme, annotationInfo, z);
        emptyDialog.setOwnerActivity(activity);
        emptyDialog.setAnnotationListener(annotationListener);
        emptyDialog.showCommonDialog();
        return emptyDialog;
    }

    /**
     * Same delegation as showPreviewTextDialog: z defaults to false.
     */
    public PreviewPhotoSelectDialog showPreviewPhotoDialog(Activity activity, AnnotationInfo annotationInfo, AnnotationListener annotationListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, annotationInfo, annotationListener}, this, changeQuickRedirect, false, 1233, new Class[]{Activity.class, AnnotationInfo.class, AnnotationListener.class}, PreviewPhotoSelectDialog.class);
        if (proxy.isSupported) {
            return (PreviewPhotoSelectDialog) proxy.result;
        }
        return showPreviewPhotoDialog(activity, annotationInfo, annotationListener, false);
    }

    /**
     * Passes annotationInfo and z to the PreviewPhotoSelectDialog constructor and returns the
     * dialog once it is shown.
     */
    public PreviewPhotoSelectDialog showPreviewPhotoDialog(Activity activity, AnnotationInfo annotationInfo, AnnotationListener annotationListener, boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, annotationInfo, annotationListener, Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1234, new Class[]{Activity.class, AnnotationInfo.class, AnnotationListener.class, Boolean.TYPE}, PreviewPhotoSelectDialog.class);
        if (proxy.isSupported) {
            return (PreviewPhotoSelectDialog) proxy.result;
        }
        PreviewPhotoSelectDialog emptyDialog = new PreviewPhotoSelectDialog(activity, R.style.DialogTheme, annotationInfo, z);
        emptyDialog.setOwnerActivity(activity);
        emptyDialog.setAnnotationListener(annotationListener);
        emptyDialog.showCommonDialog();
        return emptyDialog;
    }

    /**
     * Forwards with z = false, mirroring the other preview overloads.
     */
    public PreviewMediaDialog showPreviewMediaDialog(Activity activity, AnnotationInfo annotationInfo, AnnotationListener annotationListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, annotationInfo, annotationListener}, this, changeQuickRedirect, false, 1235, new Class[]{Activity.class, AnnotationInfo.class, AnnotationListener.class}, PreviewMediaDialog.class);
        if (proxy.isSupported) {
            return (PreviewMediaDialog) proxy.result;
        }
        return showPreviewMediaDialog(activity, annotationInfo, annotationListener, false);
    }

    /**
     * Constructs a PreviewMediaDialog from annotationInfo and z; the returned instance is already
     * showing.
     */
    public PreviewMediaDialog showPreviewMediaDialog(Activity activity, AnnotationInfo annotationInfo, AnnotationListener annotationListener, boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, annotationInfo, annotationListener, Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1236, new Class[]{Activity.class, AnnotationInfo.class, AnnotationListener.class, Boolean.TYPE}, PreviewMediaDialog.class);
        if (proxy.isSupported) {
            return (PreviewMediaDialog) proxy.result;
        }
        PreviewMediaDialog emptyDialog = new PreviewMediaDialog(activity, R.style.DialogTheme, annotationInfo, z);
        emptyDialog.setOwnerActivity(activity);
        emptyDialog.setAnnotationListener(annotationListener);
        emptyDialog.showCommonDialog();
        return emptyDialog;
    }

    /**
     * Void counterpart of the preview overloads: it forwards with z = false and, like its target,
     * gives the caller no dialog handle.
     */
    public void showPreviewLineDialog(Activity activity, AnnotationInfo annotationInfo, AnnotationListener annotationListener) {
        if (!PatchProxy.proxy(new Object[]{activity, annotationInfo, annotationListener}, this, changeQuickRedirect, false, 1237, new Class[]{Activity.class, AnnotationInfo.class, AnnotationListener.class}, Void.TYPE).isSupported) {
            showPreviewLineDialog(activity, annotationInfo, annotationListener, false);
        }
    }

    /**
     * Constructs a PreviewLineDialog from annotationInfo and z and shows it without returning it.
     */
    public void showPreviewLineDialog(Activity activity, AnnotationInfo annotationInfo, AnnotationListener annotationListener, boolean z) {
        if (!PatchProxy.proxy(new Object[]{activity, annotationInfo, annotationListener, Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1238, new Class[]{Activity.class, AnnotationInfo.class, AnnotationListener.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            PreviewLineDialog emptyDialog = new PreviewLineDialog(activity, R.style.DialogTheme, annotationInfo, z);
            emptyDialog.setOwnerActivity(activity);
            emptyDialog.setAnnotationListener(annotationListener);
            emptyDialog.showCommonDialog();
        }
    }

    /**
     * Unlike the preview dialogs, takes a GeniusNoteInfo instead of a boolean flag and passes it,
     * together with annotationInfo, to the ReadOnlyLineDialog constructor.
     */
    public void showReadOnlyLineDialog(Activity activity, AnnotationInfo annotationInfo, GeniusNoteInfo geniusNoteInfo, AnnotationListener annotationListener) {
        if (!PatchProxy.proxy(new Object[]{activity, annotationInfo, geniusNoteInfo, annotationListener}, this, changeQuickRedirect, false, 1239, new Class[]{Activity.class, AnnotationInfo.class, GeniusNoteInfo.class, AnnotationListener.class}, Void.TYPE).isSupported) {
            ReadOnlyLineDialog emptyDialog = new ReadOnlyLineDialog(activity, R.style.DialogTheme, annotationInfo, geniusNoteInfo);
            emptyDialog.setOwnerActivity(activity);
            emptyDialog.setAnnotationListener(annotationListener);
            emptyDialog.showCommonDialog();
        }
    }

    /**
     * Shows a TipDialog with the given text; context has to be an Activity, because it is cast for
     * setOwnerActivity.
     */
    public void showTipDialog(Context context, CharSequence charSequence, OnDialogClickListener onDialogClickListener) {
        if (!PatchProxy.proxy(new Object[]{context, charSequence, onDialogClickListener}, this, changeQuickRedirect, false, 1240, new Class[]{Context.class, CharSequence.class, OnDialogClickListener.class}, Void.TYPE).isSupported) {
            // Any exception from construction, the Activity cast or showing is caught here and
            // reported only as a toast saying the dialog failed to display. For example, a Context
            // that is not an Activity throws ClassCastException at the cast, so the tip never
            // appears.
            try {
                // TipDialog receives its listener in the constructor and is built without the
                // DialogTheme style argument used by most dialogs here.
                TipDialog tipDialog = new TipDialog(context, charSequence, onDialogClickListener);
                tipDialog.setOwnerActivity((Activity) context);
                tipDialog.showCommonDialog();
            } catch (Exception e) {
                ToastUtil.showToast("对话框显示异常！");
            }
        }
    }

    /**
     * Resolves string resource i with context.getString and forwards the text to the CharSequence
     * overload.
     */
    public void showTipDialog(Context context, int i, OnDialogClickListener onDialogClickListener) {
        if (!PatchProxy.proxy(new Object[]{context, Integer.valueOf(i), onDialogClickListener}, this, changeQuickRedirect, false, 1241, new Class[]{Context.class, Integer.TYPE, OnDialogClickListener.class}, Void.TYPE).isSupported) {
            // This try covers the getString step: an unknown resource id or a null context ends in
            // the same toast, while failures during showing are already caught inside the other
            // overload.
            try {
                showTipDialog(context, context.getString(i), onDialogClickListener);
            } catch (Exception e) {
                ToastUtil.showToast("对话框显示异常！");
            }
        }
    }

    /**
     * Gives onDialogClickListener, z and geniusNoteInfo to the NoteFolderDialog constructor and
     * attaches noteFolderDialogListener through a setter, so the dialog holds two separate
     * listeners.
     */
    public void showNoteFolderDialog(Activity activity, NoteFolderDialogListener noteFolderDialogListener, OnDialogClickListener onDialogClickListener, boolean z, GeniusNoteInfo geniusNoteInfo) {
        if (!PatchProxy.proxy(new Object[]{activity, noteFolderDialogListener, onDialogClickListener, Byte.valueOf(z ? (byte) 1 : 0), geniusNoteInfo}, this, changeQuickRedirect, false, 1242, new Class[]{Activity.class, NoteFolderDialogListener.class, OnDialogClickListener.class, Boolean.TYPE, GeniusNoteInfo.class}, Void.TYPE).isSupported) {
            NoteFolderDialog noteFolderDialog = new NoteFolderDialog(activity, onDialogClickListener, z, geniusNoteInfo);
            noteFolderDialog.setNoteFolderDialogListener(noteFolderDialogListener);
            noteFolderDialog.setOwnerActivity(activity);
            noteFolderDialog.showCommonDialog();
        }
    }

    /**
     * Shows a Move2ShareFolderDialog built over the given list; the OnItemClickListener is
     * attached through setNoteDialogOperateListener.
     */
    public void showMove2ShareDialog(Activity activity, OnItemClickListener onItemClickListener, List<ShareSelectAdapterBean> list) {
        if (!PatchProxy.proxy(new Object[]{activity, onItemClickListener, list}, this, changeQuickRedirect, false, 1243, new Class[]{Activity.class, OnItemClickListener.class, List.class}, Void.TYPE).isSupported) {
            Move2ShareFolderDialog move2ShareFolderDialog = new Move2ShareFolderDialog(activity, R.style.DialogTheme, list);
            move2ShareFolderDialog.setOwnerActivity(activity);
            move2ShareFolderDialog.setNoteDialogOperateListener(onItemClickListener);
            move2ShareFolderDialog.showCommonDialog();
        }
    }

    /**
     * Builds an UploadAndShareDialog from the two flags z and z2, attaches the
     * NoteDialogOperateListener, shows the dialog and returns it.
     */
    public UploadAndShareDialog showUploadAndShareDialog(Activity activity, boolean z, boolean z2, NoteDialogOperateListener noteDialogOperateListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, Byte.valueOf(z ? (byte) 1 : 0), Byte.valueOf(z2 ? (byte) 1 : 0), noteDialogOperateListener}, this, changeQuickRedirect, false, 1244, new Class[]{Activity.class, Boolean.TYPE, Boolean.TYPE, NoteDialogOperateListener.class}, UploadAndShareDialog.class);
        if (proxy.isSupported) {
            return (UploadAndShareDialog) proxy.result;
        }
        UploadAndShareDialog uploadAndShareDialog = new UploadAndShareDialog(activity, R.style.DialogTheme, z, z2);
        uploadAndShareDialog.setOwnerActivity(activity);
        uploadAndShareDialog.setNoteDialogOperateListener(noteDialogOperateListener);
        uploadAndShareDialog.showCommonDialog();
        return uploadAndShareDialog;
    }
}
