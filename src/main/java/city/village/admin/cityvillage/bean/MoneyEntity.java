/*
 * Pairs a position index with an amount kept as text and a selected flag, set at construction or
 * through setters; the no-argument constructor leaves index 0, money null and isSelect false.
 */
package city.village.admin.cityvillage.bean;

public class MoneyEntity {
    private int index;
    private String money;
    private boolean isSelect;

    public MoneyEntity(int index, String money, boolean isSelect) {
        this.index = index;
        this.money = money;
        this.isSelect = isSelect;
    }

    public int getIndex() {
        return index;
    }

    public String getMoney() {
        return money;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public MoneyEntity() {
    }
}
