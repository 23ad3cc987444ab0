/*
 * Base class for CRUD over one JPA entity class, with every query scoped to a subject. Each public
 * method runs inside withTransaction, which opens a new EntityManager per call, so calls share no
 * persistence context and the returned entities are detached. Every query filters through
 * addSubjectIdPredicate, which needs a subjectId attribute on the entity, and the id lookups also
 * need an id attribute.
 */
package com.veltenor.ai.persist;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.EntityTransaction;
import jakarta.persistence.criteria.CriteriaBuilder;
import jakarta.persistence.criteria.CriteriaDelete;
import jakarta.persistence.criteria.CriteriaQuery;
import jakarta.persistence.criteria.Predicate;
import jakarta.persistence.criteria.Root;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@RequiredArgsConstructor
public abstract class GenericRepository<T, ID extends Serializable> {

    private final EntityManagerFactory entityManagerFactory;
    /**
     * Class token that serves as the result type and query root for every criteria query, since T
     * is erased at runtime.
     */
    private final Class<T> entityClass;

    /**
     * Runs the operation in a fresh EntityManager and transaction. The finally block closes the
     * manager even when the operation throws, after the rollback, and the same exception is
     * rethrown to the caller.
     */
    protected <R> R withTransaction(Function<EntityManager, R> operation) {
        EntityManager em = entityManagerFactory.createEntityManager();
        EntityTransaction tx = em.getTransaction();
        try {
            tx.begin();
            R result = operation.apply(em);
            tx.commit();
            return result;
        } catch (Exception ex) {
            // Only the message is logged here; the full exception still reaches the caller through
            // the rethrow.
            log.error("Received error when executing DB transaction: {}", ex.getMessage());
            // Rollback is only valid on an active transaction, so a failure after the transaction
            // has already ended skips it.
            if (tx.isActive()) tx.rollback();
            throw ex;
        } finally {
            em.close();
        }
    }

    /**
     * Every query in this class goes through this method, so an override in a subclass changes the
     * subject scoping of all of them.
     */
    protected <E> Predicate addSubjectIdPredicate(CriteriaBuilder cb, Root<E> root, UUID subjectId) {
        return cb.equal(root.get("subjectId"), subjectId);
    }

    public List<T> findAll(UUID subjectId) {
        return withTransaction(em -> {
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaQuery<T> cq = cb.createQuery(entityClass);
            Root<T> root = cq.from(entityClass);
            cq.select(root).where(addSubjectIdPredicate(cb, root, subjectId));
            return em.createQuery(cq).getResultList();
        });
    }

    public T save(T entity) {
        return withTransaction(em -> {
            // merge returns a managed copy, so callers must use the returned value; the argument
            // itself stays unmanaged.
            T merged = em.merge(entity);
            // Flushing sends the SQL before the result is returned, so constraint failures raise
            // inside the transaction and are rolled back.
            em.flush();
            return merged;
        });
    }

    /**
     * Bulk delete that must match both id and subjectId, so a row that belongs to another subject
     * is left untouched and false is returned; being a criteria delete, it skips entity callbacks
     * and cascades.
     */
    public boolean deleteById(UUID subjectId, ID id) {
        return withTransaction(em -> {
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaDelete<T> delete = cb.createCriteriaDelete(entityClass);
            Root<T> root = delete.from(entityClass);
            delete.where(cb.and(
                    cb.equal(root.get("id"), id),
                    addSubjectIdPredicate(cb, root, subjectId)
            ));
            return em.createQuery(delete).executeUpdate() > 0;
        });
    }

    public boolean existsById(UUID subjectId, ID id) {
        return withTransaction(em -> {
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaQuery<Long> cq = cb.createQuery(Long.class);
            Root<T> root = cq.from(entityClass);
            Predicate idPredicate = cb.equal(root.get("id"), id);
            Predicate subjectPredicate = addSubjectIdPredicate(cb, root, subjectId);
            cq.select(cb.count(root)).where(cb.and(idPredicate, subjectPredicate));
            // COUNT always yields one row, so getSingleResult cannot fail for lack of a result;
            // for example a count of 1 gives true and 0 gives false.
            return em.createQuery(cq).getSingleResult() > 0;
        });
    }

    public long count(UUID subjectId) {
        return withTransaction(em -> {
            CriteriaBuilder cb = em.getCriteriaBuilder();
            CriteriaQuery<Long> cq = cb.createQuery(Long.class);
            Root<T> root = cq.from(entityClass);
            cq.select(cb.count(root)).where(addSubjectIdPredicate(cb, root, subjectId));
            return em.createQuery(cq).getSingleResult();
        });
    }
}
