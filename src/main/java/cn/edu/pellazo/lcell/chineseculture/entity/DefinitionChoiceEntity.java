package cn.edu.pellazo.lcell.chineseculture.entity;

/**
 * Event posted when the user picks a cache definition: 0 高清, 1 标清, 2 流畅.
 */
public class DefinitionChoiceEntity {

    private final int definition;

    public DefinitionChoiceEntity(int definition) {
        this.definition = definition;
    }

    public int getDefinition() {
        return definition;
    }
}
