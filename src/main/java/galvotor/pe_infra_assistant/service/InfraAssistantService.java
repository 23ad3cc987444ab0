package galvotor.pe_infra_assistant.service;

/**
 * The InfraAssistantService protocol's interface. The protocol declares no functions.
 */
public interface InfraAssistantService {
}
