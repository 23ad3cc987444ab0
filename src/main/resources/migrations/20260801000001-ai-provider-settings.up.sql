CREATE EXTENSION IF NOT EXISTS pgcrypto;
--;;
CREATE TYPE ai_provider AS ENUM ('OPENAI', 'AZURE_OPEN_AI');
--;;
CREATE TABLE ai_provider_settings (
  id UUID PRIMARY KEY,
  encryption_key_id TEXT NOT NULL,
  provider ai_provider NOT NULL UNIQUE,
  api_key BYTEA NOT NULL,
  llm_url TEXT NOT NULL,
  created_at TIMESTAMPTZ NOT NULL
);
