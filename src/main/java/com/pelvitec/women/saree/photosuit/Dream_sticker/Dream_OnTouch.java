package com.pelvitec.women.saree.photosuit.Dream_sticker;

/**
 * Takes the edit border off the sticker that has it.
 */
public interface Dream_OnTouch {
    /**
     * Takes no sticker, so the implementer decides which one loses its border.
     */
    void removeBorder();
}
