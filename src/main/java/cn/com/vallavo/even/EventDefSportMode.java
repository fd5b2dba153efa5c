package cn.com.vallavo.even;

import java.util.List;

/**
 * The sport modes the watch reports as supported, as the app's mode codes. A null list means the
 * reply could not be read.
 */
public class EventDefSportMode {

    private List<Integer> sportTypes;

    public EventDefSportMode(List<Integer> sportTypes) {
        this.sportTypes = sportTypes;
    }

    public List<Integer> getSportTypes() {
        return sportTypes;
    }

    @Override
    public String toString() {
        return "EventDefSportMode{sportTypes=" + sportTypes + "}";
    }
}
