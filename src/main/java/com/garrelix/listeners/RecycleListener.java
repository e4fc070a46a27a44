package com.garrelix.listeners;

/**
 * Row-tap callback shared by the list adapters. The row's model comes as an Object, so each
 * listener casts it to the model its adapter holds.
 */
public interface RecycleListener {

    void onItemClick(int position, Object object);
}
