package com.dradaren.spotbogota.herramientas;

import android.view.View;

/**
 * Listeners de las listas RecyclerView
 */
public class RecyclerListener {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
