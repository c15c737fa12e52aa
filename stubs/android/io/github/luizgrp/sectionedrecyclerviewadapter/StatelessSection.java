package io.github.luizgrp.sectionedrecyclerviewadapter;

/**
 * Stand-in for sectionedrecyclerviewadapter 1.x's {@code StatelessSection}: a section with a
 * header layout and an item layout.
 */
public abstract class StatelessSection extends Section {

    public StatelessSection(int headerResourceId, int itemResourceId) {
        super(headerResourceId, itemResourceId);
    }
}
