package com.veltenor.ai.settings;

/**
 * Purpose: Enum to represent the type of AI Provider
 */
public enum AiProvider {
    /**
     * Constant names must equal the ai_provider database enum labels, since the repository casts
     * provider.name() to that type.
     */
    OPENAI, AZURE_OPEN_AI
}
