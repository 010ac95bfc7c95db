package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

/**
 * A scheduled process of a plant: its log job and the status its run ends with.
 */
public class PlantProcess extends PersistentObject {

    /**
     * There is only the no-argument constructor, so the ID is 0 until setID. Plant and log job are
     * null until set.
     */
    private Plant plant;
    private ABSLogProcessJob absLogProcessJob;
    private int status;

    public Plant getPlant() {
        return plant;
    }

    public void setPlant(Plant plant) {
        this.plant = plant;
    }

    public ABSLogProcessJob getAbsLogProcessJob() {
        return absLogProcessJob;
    }

    public void setAbsLogProcessJob(ABSLogProcessJob absLogProcessJob) {
        this.absLogProcessJob = absLogProcessJob;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
