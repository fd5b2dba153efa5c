package cn.com.vallavo.bean;

import java.io.Serializable;

/**
 * The five dial slots a dial version reply describes, in slot order. type is the dial type the
 * request asked for: 1 for the main dials, 2 for the others.
 */
public class DialBean implements Serializable {
    public int type;
    public Item[] dials = new Item[5];

    public DialBean() {
        for (int i = 0; i < dials.length; i++) {
            dials[i] = new Item();
        }
    }

    /**
     * One slot. valid is -1 when the slot holds no dial.
     */
    public static class Item implements Serializable {
        private int index;
        private int address;
        private int version;
        private int valid;
        private String name;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getAddress() {
            return address;
        }

        public void setAddress(int address) {
            this.address = address;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int getValid() {
            return valid;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
