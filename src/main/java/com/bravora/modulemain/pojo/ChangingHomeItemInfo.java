package com.bravora.modulemain.pojo;

/**
 * A row of the home/away switch: a title row with the side, or a device row with how far its
 * switch has got.
 */
public class ChangingHomeItemInfo {

    public enum Procedure {
        Wait, Loading, Fail, Success
    }

    private final int itemType;
    /** 1 away from home, 0 at home. */
    private int homeType;
    private String title;
    /** 50 while the device is being switched. */
    private int progress;
    private Procedure procedure = Procedure.Wait;

    public ChangingHomeItemInfo(int itemType, String title) {
        this.itemType = itemType;
        this.title = title;
    }

    public int getItemType() {
        return itemType;
    }

    public int getHomeType() {
        return homeType;
    }

    public void setHomeType(int homeType) {
        this.homeType = homeType;
    }

    public String getTitle() {
        return title;
    }

    public int getProgress() {
        return progress;
    }

    public Procedure getProcedure() {
        return procedure;
    }

    public void setProcedure(Procedure procedure) {
        this.procedure = procedure;
        this.progress = procedure == Procedure.Loading ? 50 : 0;
    }
}
