package com.veltenor.ai;

import com.codahale.metrics.MetricRegistry;
import com.veltenor.ai.persist.EncryptionKey;
import com.veltenor.ai.persist.SensitiveString;
import com.veltenor.ai.settings.AiProvider;

import java.util.Map;

/**
 * What the AI service is built from: the LLM connection, the model names, the HTTP client options,
 * the URLs of the services it calls, the key its stored settings are encrypted with, and the
 * registry its metrics go to.
 */
public record AiServiceConfig(
        SensitiveString apiKey,
        String llmUrl,
        AiProvider aiProvider,
        Boolean storeCompletions,
        Long llmTimeout,
        Long pdbTimeoutSeconds,
        String azureApiVersion,
        String infraAssistantModelName,
        String puppetDbAgentModelName,
        String peVersionOverride,
        Map<?, ?> httpClientOptions,
        Map<?, ?> serviceUrls,
        EncryptionKey encryptionKey,
        MetricRegistry metricsRegistry
) {}
