/*
 * Exercises GenericRepository against a notes table that Hibernate creates from the Note entity.
 * The first test stores rows for two subjects and checks that reads, counts, existence checks and
 * deletes each take a subject id and see only that subject's rows. Deleting a row through the
 * wrong subject reports false and leaves the row in place. The second test shows withTransaction
 * surfacing a primary-key clash as Hibernate's ConstraintViolationException and rolling back the
 * earlier persist in the same transaction.
 */
package com.veltenor.ai.persist;

import static galvotor.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zaxxer.hikari.HikariDataSource;

import jakarta.persistence.Entity;
import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.util.UUID;

import org.hibernate.cfg.AvailableSettings;
import org.hibernate.cfg.Configuration;
import org.junit.jupiter.api.Test;

class GenericRepositoryTest {

    @Entity
    @Table(name = "notes")
    public static class Note {
        @Id
        public UUID id;
        public UUID subjectId;
        public String text;

        /**
         * No-argument constructor for Hibernate, which needs one to instantiate rows it reads.
         */
        Note() {}

        /**
         * Each note gets a random id, so separate saves never collide unless a test copies an id.
         */
        Note(UUID subjectId, String text) {
            this.id = UUID.randomUUID();
            this.subjectId = subjectId;
            this.text = text;
        }
    }

    static class NoteRepository extends GenericRepository<Note, UUID> {
        NoteRepository(EntityManagerFactory emf) {
            super(emf, Note.class);
        }
    }

    /**
     * Resets the schema first so each test starts from an empty database. hbm2ddl create then
     * builds the notes table from Note's mapping.
     */
    static EntityManagerFactory noteTable() throws Exception {
        resetSchema();
        Configuration configuration = new Configuration().addAnnotatedClass(Note.class);
        configuration.getProperties().put(AvailableSettings.DATASOURCE, pool(DATABASE));
        configuration.setProperty(AvailableSettings.HBM2DDL_AUTO, "create");
        return configuration.buildSessionFactory();
    }

    @Test
    void everyOperationSeesOnlyOneSubjectsRows() throws Exception {
        try (var emf = noteTable()) {
            NoteRepository notes = new NoteRepository(emf);
            UUID alice = UUID.randomUUID();
            UUID bob = UUID.randomUUID();
            Note first = notes.save(new Note(alice, "one"));
            notes.save(new Note(alice, "two"));
            notes.save(new Note(bob, "three"));

            assertEquals(2, notes.findAll(alice).size());
            assertEquals(2, notes.count(alice));
            assertTrue(notes.existsById(alice, first.id));
            assertFalse(notes.existsById(bob, first.id));
            // Bob cannot delete Alice's row, and the count checks after the next line show it
            // survived that attempt.
            assertFalse(notes.deleteById(bob, first.id));
            assertTrue(notes.deleteById(alice, first.id));
            assertEquals(1, notes.count(alice));
            assertEquals(1, notes.count(bob));
        }
    }

    @Test
    void aFailedTransactionRollsBackAndRethrowsItsOwnException() throws Exception {
        try (var emf = noteTable()) {
            NoteRepository notes = new NoteRepository(emf);
            UUID alice = UUID.randomUUID();
            Note first = notes.save(new Note(alice, "one"));
            Note duplicate = new Note(alice, "again");
            // Reusing the saved id makes the second persist a primary-key clash, which surfaces on
            // flush.
            duplicate.id = first.id;

            RuntimeException thrown = assertThrows(RuntimeException.class, () -> notes.withTransaction(em -> {
                em.persist(new Note(alice, "two"));
                em.persist(duplicate);
                em.flush();
                return null;
            }));
            assertInstanceOf(org.hibernate.exception.ConstraintViolationException.class, thrown);
            // The count stays 1 because neither "two" nor the duplicate survived the rollback.
            assertEquals(1, notes.count(alice));
            assertEquals("one", notes.findAll(alice).get(0).text);
        }
    }
}
