/*
 * Groups eight sub-records of one result under one object: WarmUp, PhysicalLoadClass,
 * SportBenifitClass, ResilienceClass, EnergyEfficiency, RiskClass, SportStrength and
 * ApeedAdvantage. It does no work of its own, and each sub-record is stored and returned by
 * reference through its getter and setter. A caller that changes a returned sub-object therefore
 * changes the one this bean holds.
 */
package com.tordaren.business.bean.fitness;

public class DetailBean {
        /**
         * Every field starts as null and stays null until its setter runs, so callers must check a
         * getter's result before reading through it.
         */
        private WarmUp readyPart;
        private PhysicalLoadClass physicalLoad;
        private SportBenifitClass sportBenifit;
        private ResilienceClass resilience;
        private EnergyEfficiency jcbf;
        private RiskClass risk;
        /**
         * Some field names differ from their types: sportIntensity holds a SportStrength,
         * distanceAdvantage holds an ApeedAdvantage, and readyPart holds a WarmUp.
         */
        private SportStrength sportIntensity;
        private ApeedAdvantage distanceAdvantage;

        public WarmUp getReadyPart() {
            return readyPart;
        }

        public void setReadyPart(WarmUp readyPart) {
            this.readyPart = readyPart;
        }

        public PhysicalLoadClass getPhysicalLoad() {
            return physicalLoad;
        }

        public void setPhysicalLoad(PhysicalLoadClass physicalLoad) {
            this.physicalLoad = physicalLoad;
        }

        public SportBenifitClass getSportBenifit() {
            return sportBenifit;
        }

        public void setSportBenifit(SportBenifitClass sportBenifit) {
            this.sportBenifit = sportBenifit;
        }

        public ResilienceClass getResilience() {
            return resilience;
        }

        public void setResilience(ResilienceClass resilience) {
            this.resilience = resilience;
        }

        public EnergyEfficiency getJcbf() {
            return jcbf;
        }

        public void setJcbf(EnergyEfficiency jcbf) {
            this.jcbf = jcbf;
        }

        public RiskClass getRisk() {
            return risk;
        }

        public void setRisk(RiskClass risk) {
            this.risk = risk;
        }

        public SportStrength getSportIntensity() {
            return sportIntensity;
        }

        public void setSportIntensity(SportStrength sportIntensity) {
            this.sportIntensity = sportIntensity;
        }

        public ApeedAdvantage getDistanceAdvantage() {
            return distanceAdvantage;
        }

        public void setDistanceAdvantage(ApeedAdvantage distanceAdvantage) {
            this.distanceAdvantage = distanceAdvantage;
        }

        /**
         * Each nested object is printed through its own toString, and a null field appears as the
         * text null rather than throwing.
         */
        @Override
        public String toString() {
            return "DetailBean{" +
                    "readyPart=" + readyPart +
                    ", physicalLoad=" + physicalLoad +
                    ", sportBenifit=" + sportBenifit +
                    ", resilience=" + resilience +
                    ", jcbf=" + jcbf +
                    ", risk=" + risk +
                    ", sportIntensity=" + sportIntensity +
                    ", distanceAdvantage=" + distanceAdvantage +
                    '}';
        }
    }
