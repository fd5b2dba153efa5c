package cn.com.vallavo.even;

/**
 * Team training reply from the watch: type 1 ready, 2 started (with the watch's status), 3 ended,
 * -1 the request failed.
 */
public class EventTeamTraining {

    private int type;
    private int status;

    public EventTeamTraining(int type) {
        this.type = type;
    }

    public EventTeamTraining(int type, int status) {
        this.type = type;
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
