package cn.edu.pellazo.lcell.chineseculture.entity.event;

/**
 * Event telling whether every row of the caching list is now ticked.
 */
public class ChoiceAllEntity {

    private final boolean choiceState;

    public ChoiceAllEntity(boolean choiceState) {
        this.choiceState = choiceState;
    }

    public boolean isChoiceState() {
        return choiceState;
    }
}
