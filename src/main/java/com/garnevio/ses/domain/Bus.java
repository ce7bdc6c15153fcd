package com.garnevio.ses.domain;

/**
 * The events posted on the EventBus.
 */
public class Bus {

    /**
     * Tells the order lists to load again from the first page.
     */
    public static class BusTipBean {
        private String type;
        private String message;

        /**
         * The fields have no getters, so subscribers react to the event itself.
         */
        public BusTipBean(String type, String message) {
            this.type = type;
            this.message = message;
        }
    }

    /**
     * Tells the free-ferry order history to load again.
     */
    public static class BusGreasyOrder {
    }

    /**
     * Posted sticky when map sources were downloaded, so that the map reloads them; task names
     * what to reload.
     */
    public static class FreshMapBean {
        /**
         * Set before posting. Because the event is sticky, a subscriber that registers later still
         * gets the last one.
         */
        private String task;

        public String getTask() {
            return task;
        }

        public void setTask(String task) {
            this.task = task;
        }
    }
}
