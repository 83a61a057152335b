package com.gavin.com.library.listener;

/** Stand-in for StickyDecoration (com.gavin.com.library): the group an adapter position belongs to (null: none). */
public interface GroupListener {
    String getGroupName(int position);
}
