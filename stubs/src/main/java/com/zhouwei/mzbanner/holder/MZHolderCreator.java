// Stand-in for the MZBannerView library, which Maven Central does not serve: makes page holders.
package com.zhouwei.mzbanner.holder;

/**
 * Creates a new holder for each banner page.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
