/* Stand-in for Glide's com.bumptech.glide.load.data.DataFetcher (not served by the registry): the interface a loader implements to fetch one model's data. */
package com.bumptech.glide.load.data;

public interface DataFetcher<T> {

    interface DataCallback<T> {
        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }

    void loadData(Object priority, DataCallback<? super T> callback);

    void cleanup();

    void cancel();

    Class<T> getDataClass();
}
