/*
 * Holds one catalog prop as five mutable fields that setters fill, with no derived values. name
 * and describe start as empty strings, so they read as non-null until a setter passes null.
 */
package com.game.model.props;

/**
 * One prop of the catalog, as DataManager parses it from the "props" table of cars_info.
 */
public class PropsItem {
    private int propsId;
    private int skillType;
    private int price;
    private String name = "";
    private String describe = "";

    public int getPropsId() {
        return this.propsId;
    }

    public void setPropsId(int propsId) {
        this.propsId = propsId;
    }

    public int getSkillType() {
        return this.skillType;
    }

    public void setSkillType(int skillType) {
        this.skillType = skillType;
    }

    public int getPrice() {
        return this.price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return this.describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String toString() {
        // Shows the id, name and price, and leaves out the skill type and the description.
        return "PropsItem[" + "propsId=" + this.propsId + " " + "name=" + this.name + " " + "price=" + this.price + "]";
    }
}
