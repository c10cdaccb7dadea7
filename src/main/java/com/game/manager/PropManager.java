package com.game.manager;

import com.game.net.model.RewardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The props the player holds (RewardItem: type, item id, count), as the login reply hands them
 * over, and the one chosen for the next race.
 */
public final class PropManager {
    private static PropManager instance;
    private List props = new ArrayList();
    private int current;

    public static PropManager getInstance() {
        if (instance == null) {
            instance = new PropManager();
        }
        return instance;
    }

    public List getProps() {
        return this.props;
    }

    public void setProps(List props) {
        this.props = props;
    }

    public void clear() {
        this.props = new ArrayList();
    }

    public void setCurrentProp(int index) {
        this.current = index;
    }

    public RewardItem getCurrentProp() {
        return (RewardItem) this.props.get(this.current);
    }
}
