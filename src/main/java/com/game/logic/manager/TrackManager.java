package com.game.logic.manager;

import com.game.model.track.TrackItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalog's tracks (TrackItem), as DataManager.loadAll hands them over. Items are found by their
 * position in the list.
 */
public final class TrackManager {
    private static TrackManager instance;
    private List list = new ArrayList();

    public static TrackManager getInstance() {
        if (instance == null) {
            instance = new TrackManager();
        }
        return instance;
    }

    public void setTrackList(List list) {
        this.list = list;
    }

    public List getTrackList() {
        return this.list;
    }

    public List getList() {
        return this.list;
    }

    /** The track with that id (ids start at 1: stage chapter * 10 + minor + 1), or null. */
    public TrackItem getTrack(int trackId) {
        for (int i = 0; i < this.list.size(); i++) {
            if (((TrackItem) this.list.get(i)).getTrackId() == trackId) {
                return (TrackItem) this.list.get(i);
            }
        }
        return null;
    }

    public TrackItem getTrackItem(int trackId) {
        return this.getTrack(trackId);
    }
}
