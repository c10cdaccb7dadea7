package com.game.logic.manager;

import com.game.model.track.TrackItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalog's tracks (TrackItem), as DataManager.loadAll hands them over (setList), found by id;
 * and the PVP race's track list (Integers by position: 0 map frame, 1 aim scene, 2 laps, 3 track id,
 * 4 and 5 effect ids), as the PVP start reply carries it (setTrackList).
 */
public final class TrackManager {
    private static TrackManager instance;
    private List list = new ArrayList();
    private List trackList = new ArrayList();

    public static TrackManager getInstance() {
        if (instance == null) {
            instance = new TrackManager();
        }
        return instance;
    }

    public void setList(List list) {
        this.list = list;
    }

    public void setTrackList(List list) {
        this.trackList = list;
    }

    public List getTrackList() {
        return this.trackList;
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
