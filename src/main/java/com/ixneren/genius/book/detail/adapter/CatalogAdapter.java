/*
 * Binds a list of catalog entries to rows of the item_catalog layout. Each row shows the entry
 * name, indented when its type is not 0, and can show an image marking entries that have
 * resources. A tap passes the row position to the OnItemClickListener given at construction. The
 * list is held by reference, so it must not be null, and the caller must notify the adapter after
 * changing it.
 */
package com.ixneren.genius.book.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.genius.base.entity.GeniusCatalogItemInfo;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.listener.OnItemClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 目录的适配器
 */
public class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.CatalogVH> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 目录数据源
     */
    private List<GeniusCatalogItemInfo> mCatalogInfos;

    /**
     * 是否显示图片
     */
    private boolean isShowPicture = true;

    private OnItemClickListener mCataLogListener;

    /**
     * The two-argument form leaves isShowPicture at its default of true.
     */
    public CatalogAdapter(List<GeniusCatalogItemInfo> mCatalogInfos, OnItemClickListener catalogListener) {
        this.mCatalogInfos = mCatalogInfos;
        this.mCataLogListener = catalogListener;
    }

    public CatalogAdapter(List<GeniusCatalogItemInfo> mCatalogInfos, OnItemClickListener catalogListener, boolean isShowPicture) {
        this.mCatalogInfos = mCatalogInfos;
        this.mCataLogListener = catalogListener;
        this.isShowPicture = isShowPicture;
    }

    /**
     * 创建ViewHolder，用于缓存ViewHolder的控件
     */
    @Override
    public CatalogVH onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 560, new Class[]{ViewGroup.class, Integer.TYPE}, CatalogVH.class);
        if (result.isSupported) {
            return (CatalogVH) result.result;
        }
        // 创建View
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catalog, parent, false);
        return new CatalogVH(view);
    }

    /**
     * 设置数值
     */
    @Override
    public void onBindViewHolder(CatalogVH holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 561, new Class[]{CatalogVH.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //填充数据
        final GeniusCatalogItemInfo catalogInfo = mCatalogInfos.get(position);
        // Names are trimmed first. Type 0 is shown flush, and any other type gets two leading tab
        // characters: " Unit 1 " with type 1 becomes "\t\tUnit 1". getName must not return null.
        holder.mTevName.setText(catalogInfo.getType() == 0 ? catalogInfo.getName().trim() : "\t\t" + catalogInfo.getName().trim());
        if (isShowPicture) {// 显示图片
            // INVISIBLE keeps the image's space, so names line up whether or not an entry has
            // resources. GONE below removes the image column entirely when pictures are turned
            // off.
            holder.mImgRes.setVisibility(!catalogInfo.getHasRes() ? View.INVISIBLE : View.VISIBLE);
        } else {// 不显示图片
            holder.mImgRes.setVisibility(View.GONE);
        }
        //设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 563, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener may be null, and taps are then ignored.
                if (mCataLogListener != null) {
                    mCataLogListener.onItemClick(position);
                }
            }
        });
    }


    /**
     * RecyclerView 数据条数
     */
    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 562, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // mCatalogInfos is never null-checked, so a null list passed to either constructor makes
        // this throw.
        return mCatalogInfos.size();
    }

    /**
     * Holds the resource marker image and the name text view, looked up once for each inflated
     * row.
     */
    static class CatalogVH extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ImageView mImgRes;

        private TextView mTevName;

        public CatalogVH(View itemView) {
            super(itemView);
            mImgRes = (ImageView) itemView.findViewById(R.id.img_res);
            mTevName = (TextView) itemView.findViewById(R.id.tev_name);
        }
    }
}
