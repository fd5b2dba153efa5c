/*
 * Plain holder for six double values: aerobic, anaerobic and four strength-band percentages, each
 * with a getter and setter, plus a toString. DetailBean holds one as its sportIntensity.
 */
package com.tordaren.business.bean.fitness;

public class SportStrength {
        /**
         * Each field defaults to 0.0, and setters store any value without checks. Nothing here
         * ties the four percentage fields together, so they need not add up to any total.
         */
        private double aerobic;
        private double anaerobic;
        private double highStrengthPercent;
        private double lowStrengthPercent;
        private double mediumStrengthPercent;
        private double ultimateStrengthPercent;

        public double getAerobic() {
            return aerobic;
        }

        public void setAerobic(double aerobic) {
            this.aerobic = aerobic;
        }

        public double getAnaerobic() {
            return anaerobic;
        }

        public void setAnaerobic(double anaerobic) {
            this.anaerobic = anaerobic;
        }

        public double getHighStrengthPercent() {
            return highStrengthPercent;
        }

        public void setHighStrengthPercent(double highStrengthPercent) {
            this.highStrengthPercent = highStrengthPercent;
        }

        public double getLowStrengthPercent() {
            return lowStrengthPercent;
        }

        public void setLowStrengthPercent(double lowStrengthPercent) {
            this.lowStrengthPercent = lowStrengthPercent;
        }

        public double getMediumStrengthPercent() {
            return mediumStrengthPercent;
        }

        public void setMediumStrengthPercent(double mediumStrengthPercent) {
            this.mediumStrengthPercent = mediumStrengthPercent;
        }

        public double getUltimateStrengthPercent() {
            return ultimateStrengthPercent;
        }

        public void setUltimateStrengthPercent(double ultimateStrengthPercent) {
            this.ultimateStrengthPercent = ultimateStrengthPercent;
        }

        /**
         * Doubles are concatenated in Java's default form, so 12.5 prints as 12.5 and 0.0001
         * prints as 1.0E-4.
         */
        @Override
        public String toString() {
            return "SportStrength{" +
                    "aerobic=" + aerobic +
                    ", anaerobic=" + anaerobic +
                    ", highStrengthPercent=" + highStrengthPercent +
                    ", lowStrengthPercent=" + lowStrengthPercent +
                    ", mediumStrengthPercent=" + mediumStrengthPercent +
                    ", ultimateStrengthPercent=" + ultimateStrengthPercent +
                    '}';
        }
    }
